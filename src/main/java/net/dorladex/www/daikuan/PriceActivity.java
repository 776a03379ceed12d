/*
 * Works out the cost of a home from unit price, area and an optional discount, then splits the
 * discounted total into a down payment and a loan amount. The spinner holds MortgageInfo entries
 * whose value is the share of the total paid up front, from 1.0 down to 0.2. calcClick validates
 * and parses the inputs into fields, computes every figure and writes it to the result views.
 * Changing the spinner selection or pressing reset blanks those results.
 */
package net.dorladex.www.daikuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dorladex.www.daikuan.utils.Common;
import net.dorladex.www.daikuan.utils.ToastDialog;

public class PriceActivity extends AppCompatActivity {

    EditText txtPrice;
    EditText txtArea;
    EditText txtDiscount;
    Spinner spMortgage;
    TextView txtTotal;
    TextView txtFinalPrice;
    TextView txtDownpay;
    TextView txtLoan;

    /**
     * Figures of the last calculation. Only calcClick writes and reads them, and it overwrites
     * them on each successful run.
     */
    double price = 0;
    double area = 0;
    double discount = 0;
    double mortgage = 0;
    double total = 0;
    double finalPrice = 0;
    double downpay = 0;
    double loan = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);

        txtPrice = (EditText)findViewById(R.id.txtPrice);
        txtArea = (EditText)findViewById(R.id.txtArea);
        txtDiscount = (EditText)findViewById(R.id.txtDiscount);
        spMortgage = (Spinner)findViewById(R.id.spMortgage);
        txtTotal =(TextView)findViewById(R.id.txtTotal);
        txtFinalPrice = (TextView)findViewById(R.id.txtFinalPrice);
        txtDownpay = (TextView)findViewById(R.id.txtDownpay);
        txtLoan = (TextView)findViewById(R.id.txtLoan);

        Button btnCalc =(Button)findViewById(R.id.btnCalc);
        Button btnReset = (Button)findViewById(R.id.btnReset);

        initSpinner();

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

    //region initSpinner
    private void initSpinner(){
        spMortgage = (Spinner)findViewById(R.id.spMortgage);
        List<MortgageInfo> spinnerArray = initMortgages();
        //region adapter
        ArrayAdapter<MortgageInfo> _Adapter = new ArrayAdapter<MortgageInfo>(PriceActivity.this,android.R.layout.preference_category,spinnerArray);
        // The adapter shows each MortgageInfo through toString, which returns its name. calcClick
        // reads the value from the selected item.
        spMortgage.setAdapter(_Adapter);
        spMortgage.setSelection(0,true);
        spMortgage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                // Any change of ratio blanks the results, so no figures computed with a different
                // ratio stay on screen.
                txtTotal.setText("");
                txtFinalPrice.setText("");
                txtDownpay.setText("");
                txtLoan.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView adapterView) {

            }
        });
        //endregion
    }

    private List<MortgageInfo> initMortgages(){
        // Entries run from 1.0, where the whole total is paid up front and the loan is zero, down
        // to 0.2 in steps of 0.1. Position 0 is selected on start and on reset.
        List<MortgageInfo> spinnerArray = new ArrayList<MortgageInfo>();
        MortgageInfo mortageInfo = new MortgageInfo(1.0,"全款");
        spinnerArray.add(mortageInfo);

        MortgageInfo mortageInfo1 = new MortgageInfo(0.9,"九成");
        spinnerArray.add(mortageInfo1);

        MortgageInfo mortageInfo2 = new MortgageInfo(0.8,"八成");
        spinnerArray.add(mortageInfo2);

        MortgageInfo mortageInfo3 = new MortgageInfo(0.7,"七成");
        spinnerArray.add(mortageInfo3);

        MortgageInfo mortageInfo4 = new MortgageInfo(0.6,"六成");
        spinnerArray.add(mortageInfo4);

        MortgageInfo mortageInfo5 = new MortgageInfo(0.5,"五成");
        spinnerArray.add(mortageInfo5);

        MortgageInfo mortageInfo6 = new MortgageInfo(0.4,"四成");
        spinnerArray.add(mortageInfo6);

        MortgageInfo mortageInfo7 = new MortgageInfo(0.3,"三成");
        spinnerArray.add(mortageInfo7);

        MortgageInfo mortageInfo8 = new MortgageInfo(0.2,"二成");
        spinnerArray.add(mortageInfo8);

        return spinnerArray;
    }
    //endregion

    private class MortgageInfo{
        /**
         * Fraction of the total paid as the down payment; calcClick multiplies the discounted
         * total by it.
         */
        private double Value = 0.0;
        private String Name = "";
        public MortgageInfo(){
            Value = 0.0;
            Name = "";
        }
        public MortgageInfo(double value,String name){
            Value = value;
            Name = name;
        }
        @Override
        public String toString(){
            return Name;
        }
        public String GetName(){
            return Name;
        }
        public double GetValue(){
            return Value;
        }
    }

    private void calcClick(View v){
        if (!Common.IsNumber(txtPrice.getText().toString())){
            ToastDialog.Show(" 请输入房屋单价 ",v.getContext());
            txtPrice.requestFocus();
            return;
        }
        else{
            price = Double.parseDouble(txtPrice.getText().toString());
        }

        if (!Common.IsNumber(txtArea.getText().toString())){
            ToastDialog.Show(" 请输入房屋面积 ",v.getContext());
            txtArea.requestFocus();
            return;
        }else{
            area = Double.parseDouble(txtArea.getText().toString());
        }

        if (!Common.IsNumber(txtDiscount.getText().toString())){
            // An empty or non-numeric discount is written back as "0" so the parse below succeeds
            // and the field shows what was applied.
            txtDiscount.setText("0");
        }
        // The discount is an absolute amount subtracted from the total, not a percentage.
        discount = Double.parseDouble(txtDiscount.getText().toString());
        // The cast holds because the adapter was built only from MortgageInfo entries.
        mortgage = ((MortgageInfo)spMortgage.getSelectedItem()).GetValue();
        // Worked example: price 10000, area 100, discount 50000 and ratio 0.3 give a total of
        // 950000, a final price of 9500 per unit of area, a down payment of 285000 and a loan of
        // 665000. If area parses as 0, the divisions yield Infinity or NaN instead of throwing.
        total = price * area;
        finalPrice = (total - discount)/area;
        total = total - discount;
        finalPrice = total / area;
        downpay = total * mortgage;
        loan = total - downpay;

        txtTotal.setText(Common.Format(total,"元"));
        txtFinalPrice.setText(Common.Format(finalPrice,"元"));
        txtDownpay.setText(Common.Format(downpay,"元"));
        txtLoan.setText(Common.Format(loan,"元"));

        // The keyboard is hidden only after a successful run. When a check fails it stays open,
        // with focus on the field to fix.
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);

    }
    private void resetClick(){
        // Clears the inputs and results and returns to the first ratio. The stored fields keep
        // their old values, but nothing reads them before the next calculation overwrites them.
        txtPrice.setText("");
        txtArea.setText("");
        txtDiscount.setText("");
        spMortgage.setSelection(0,true);
        txtTotal.setText("");
        txtFinalPrice.setText("");
        txtDownpay.setText("");
        txtLoan.setText("");
    }

}
