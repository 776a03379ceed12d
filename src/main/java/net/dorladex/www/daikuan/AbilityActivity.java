/*
 * Estimates how much house a buyer can afford from cash on hand, an expected monthly payment, a
 * loan term, an interest rate and a floor area. onCreate binds the views, fills the term spinner
 * and wires the two buttons. calcClick reads and checks the four text fields and turns the spinner
 * position into a month count. It then passes everything to AbilityManager.Calc and writes the
 * returned houseTotal and housePrice into the two result labels. Reset clears every field and puts
 * the spinner back on position 10.
 */
package net.dorladex.www.daikuan;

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
import android.widget.Toast;

import net.dorladex.www.daikuan.calc.AbilityManager;
import net.dorladex.www.daikuan.model.AbilityInfo;
import net.dorladex.www.daikuan.utils.Common;
import net.dorladex.www.daikuan.utils.ToastDialog;

public class AbilityActivity extends AppCompatActivity {

    /**
     * These are bound once by initControls; onCreate must call it before the click handlers are
     * attached, or the handlers would find null views.
     */
    TextView txtTotal;
    TextView txtPrice;
    EditText txtCash;
    EditText txtPayment;
    Spinner spYears;
    EditText txtRate;
    EditText txtArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ability);

        // initControls has to run after setContentView, because it looks each view up in that
        // layout.
        initControls();

        initLoanYears();

        Button btnCalc = (Button)findViewById(R.id.btnCalc);
        Button btnReset = (Button)findViewById(R.id.btnReset);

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

    private void initControls() {

        txtCash = (EditText)findViewById(R.id.txtCash);
        txtPayment = (EditText)findViewById(R.id.txtPayment);
        spYears = (Spinner) findViewById(R.id.spYears);
        txtRate = (EditText)findViewById(R.id.txtRate);
        txtArea = (EditText)findViewById(R.id.txtArea);

        txtTotal = (TextView)findViewById(R.id.txtTotal);
        txtPrice = (TextView)findViewById(R.id.txtPrice);
    }

    private void resetClick() {
        txtCash.setText("");
        txtPayment.setText("");
        // Position 10 matches the default set in initLoanYears, so a reset restores the starting
        // term; the loanYears array must have at least 11 entries.
        spYears.setSelection(10,true);
        txtRate.setText("");
        txtArea.setText("");

        txtTotal.setText("");
        txtPrice.setText("");
    }

    // 计算按钮点击事件
    private void calcClick(View view) {
        double cash;
        double payment;
        // 6 is the month count used when the spinner sits on position 0; any later position
        // overrides it below.
        int months = 6;
        double rate;
        double area;

        // The checks run in field order. The first empty or non-numeric field shows a message,
        // takes focus and returns before anything is computed or cleared.
        if (!Common.IsNumber(txtCash.getText().toString())) {
            ToastDialog.Show(" 请输入现月资金 ", view.getContext());
            txtCash.requestFocus();
            return;
        } else {
            cash = Double.parseDouble(txtCash.getText().toString());
        }

        if (!Common.IsNumber(txtPayment.getText().toString())) {
            ToastDialog.Show(" 请输入预计月供 ", view.getContext());
            txtPayment.requestFocus();
            return;
        } else {
            payment = Double.parseDouble(txtPayment.getText().toString());
        }

        if (!Common.IsNumber(txtRate.getText().toString())) {
            ToastDialog.Show(" 请输入贷款利率 ", view.getContext());
            txtRate.requestFocus();
            return;
        } else {
            // The rate is typed as a percentage and stored as a fraction, e.g. 4.9 becomes 0.049.
            rate = Double.parseDouble(txtRate.getText().toString()) / 100;
        }

        if (!Common.IsNumber(txtArea.getText().toString())) {
            ToastDialog.Show(" 请输入房屋面积 ", view.getContext());
            txtArea.requestFocus();
            return;
        } else {
            area = Double.parseDouble(txtArea.getText().toString());
        }

        // 读贷款年数
        int iYears = spYears.getSelectedItemPosition();
        // Position n from 1 up means n years, so the default position 10 gives 120 months;
        // position 0 keeps the 6-month value.
        if (iYears >= 1) {
            months = iYears * 12;
        }

        // 调用计算方法
        AbilityInfo abilityInfo = AbilityManager.Calc(cash, payment, months, rate, area);

        // 显示
        txtTotal.setText(Common.Format(abilityInfo.houseTotal, "元"));
        txtPrice.setText(Common.Format(abilityInfo.housePrice, "元"));

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only after a successful calculation; an early return above leaves
        // it open on the field that took focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide keyboard
    }

    private void initLoanYears() {
        // 获取Spinner控件
        Spinner spinner = (Spinner) findViewById(R.id.spYears);
        // 建立数据源
        String[] mItems = getResources().getStringArray(R.array.loanYears);

        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(this,
                android.R.layout.preference_category, mItems);

        // 绑定 Adapter到控件
        spinner.setAdapter(_Adapter);
        // Item 10 is the starting term, the same position resetClick restores.
        spinner.setSelection(10,true);

        // 选择监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // The array is read again on each selection, and the toast echoes the label at the
                // chosen position.
                String[] loanYears = getResources().getStringArray(R.array.loanYears);
                Toast.makeText(AbilityActivity.this, "你点击的是:" + loanYears[position], Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
