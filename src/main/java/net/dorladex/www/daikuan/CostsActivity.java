/*
 * Home purchase cost calculator: from a unit price and an area it derives the total price, five
 * fees and their sum, each shown in yuan. Calculate validates price and then area, stopping at the
 * first bad field with a toast and focus. Reset empties every input and output text.
 */
package net.dorladex.www.daikuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.dorladex.www.daikuan.utils.Common;
import net.dorladex.www.daikuan.utils.ToastDialog;

public class CostsActivity extends AppCompatActivity {

    EditText txtPrice;
    EditText txtArea;
    TextView txtTotal;

    TextView txtNotary;
    TextView txtDeedTax;
    TextView txtRightTax;
    TextView txtBizFee;
    TextView txtStampduty;
    TextView txtCosts;

    /**
     * Last parsed inputs; calcClick assigns price as soon as it validates, so a failed area check
     * leaves a new price beside the old area.
     */
    double price=0.0;
    double area=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costs);

        Button btnCalc = (Button)findViewById(R.id.btnCalc);
        Button btnReset = (Button)findViewById(R.id.btnReset);

        txtPrice = (EditText)findViewById(R.id.txtPrice);
        txtArea = (EditText)findViewById(R.id.txtArea);

        txtTotal = (TextView)findViewById(R.id.txtTotal);
        txtNotary = (TextView)findViewById(R.id.txtNotary);
        txtDeedTax = (TextView)findViewById(R.id.txtDeedTax);
        txtRightTax = (TextView)findViewById(R.id.txtRightTax);
        txtBizFee = (TextView)findViewById(R.id.txtBizFee);
        txtStampduty = (TextView)findViewById(R.id.txtStampduty);
        txtCosts = (TextView)findViewById(R.id.txtCosts);



        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcClick(v);
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetClick();
            }
        });
    }

    /**
     * Clears only the text views; price and area keep their last values until the next calculation
     * overwrites them.
     */
    private void resetClick() {
        txtPrice.setText(""); txtArea.setText("");
        txtTotal.setText(""); txtNotary.setText("");
        txtDeedTax.setText(""); txtRightTax.setText("");
        txtBizFee.setText(""); txtStampduty.setText("");
        txtCosts.setText("");
    }

    private void calcClick(View v) {
        if(!Common.IsNumber(txtPrice.getText().toString())) {
            ToastDialog.Show(" 请输入房屋单价 ", v.getContext());
            txtPrice.requestFocus();
            return;
        }

        price = Double.parseDouble(txtPrice.getText().toString());//房屋单价.

        if(!Common.IsNumber(txtArea.getText().toString())) {
            ToastDialog.Show(" 请输入房屋面积 ", v.getContext());
            txtArea.requestFocus();
            return;
        }

        area = Double.parseDouble(txtArea.getText().toString());//房屋面积.

        // Worked example: a price of 10000 per unit area and an area of 100 give a total of
        // 1,000,000.
        double total = price * area;//房屋总价
        txtTotal.setText(Common.Format(total, "元"));

        // Percentage fees scale with the total: 1.5% of 1,000,000 is 15000.
        double DeedTax = total *1.5/100;//契税
        txtDeedTax.setText(Common.Format(DeedTax, "元"));

        // At 0.05%, the example total gives 500.
        double Stampduty = total *0.05/100;// 印花税
        txtStampduty.setText(Common.Format(Stampduty, "元"));

        // This fee scales with area, not price: an area of 100 gives 250.
        double BizFee = area * 2.5; //交易手续费
        txtBizFee.setText(Common.Format(BizFee, "元"));

        // Both 0.3% items give 3000 on a total of 1,000,000.
        double Notary = total *0.3/100; //公证费
        txtNotary.setText(Common.Format(Notary, "元"));

        double RightTax = total *0.3/100; //产权证工本费
        txtRightTax.setText(Common.Format(Notary, "元"));

        // In the example the sum is 15000 + 500 + 250 + 3000 + 3000 = 21750.
        double Costs=DeedTax+Stampduty+BizFee+Notary +RightTax;//总费用
        txtCosts.setText(Common.Format(Costs, "元"));


        // The keyboard is hidden only after a successful calculation; the early returns above
        // leave it open.
        InputMethodManager imm = (InputMethodManager)v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
