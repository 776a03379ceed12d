/*
 * Car loan calculator screen: the user types an amount in ten-thousands of yuan, picks a term from
 * a spinner and types an annual rate in percent. The calculate button converts these inputs and
 * runs CalcManager for whichever repayment method's radio button is checked, then writes the
 * results into a table. The converted amount, months, rate and method string are kept in fields,
 * and the report button sends them as intent extras to CarDetailActivity. Switching the radio
 * button only swaps the result layout, and reset restores the defaults, so the report carries
 * non-zero values only after a successful calculation.
 */
package net.dorladex.www.daikuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import net.dorladex.www.daikuan.calc.CalcManager;
import net.dorladex.www.daikuan.model.BenJinInfo;
import net.dorladex.www.daikuan.model.BenXiInfo;
import net.dorladex.www.daikuan.utils.Common;
import net.dorladex.www.daikuan.utils.ToastDialog;

public class CarActivity extends AppCompatActivity {

    EditText txtLoan;
    Spinner spYears;
    EditText txtRate;
    RadioButton rBtnBenXi;
    RadioButton rBtnBenJin;

    TextView txtLoan2;
    TextView txtMonths;
    TextView txtViewPayment;
    TextView txtPayment;
    TextView txtDecline;
    TableRow rowDecline;
    TableRow rowLastPayment;
    TextView txtLastPayment;
    TextView txtInterest;
    TextView txtTotal;

    /**
     * Last successfully computed inputs, in the units CalcManager receives: loan in yuan, term in
     * months, rate as a fraction (4.9% is 0.049). They start at zero, return to zero on reset, and
     * only startCalc sets them from input.
     */
    double _loan=0.0;
    int _months=0;
    double _rate=0.0;
    /**
     * Sent as the intent extra "type"; CarDetailActivity treats exactly "本息" as the BenXi layout
     * and any other value as BenJin.
     */
    String _loanType = "本息";

    /**
     * Binds fields to layout views; must run after setContentView, because every other method
     * dereferences these fields without a null check.
     */
    private void initControls() {
        txtLoan = (EditText)findViewById(R.id.txtLoan);
        spYears = (Spinner)findViewById(R.id.spYears);
        txtRate = (EditText)findViewById(R.id.txtRate);
        rBtnBenXi = (RadioButton)findViewById(R.id.rBtnBenXi);
        rBtnBenJin = (RadioButton)findViewById(R.id.rBtnBenJin);

        txtLoan2 = (TextView)findViewById(R.id.txtLoan2);
        txtMonths = (TextView)findViewById(R.id.txtMonths);
        txtViewPayment = (TextView)findViewById(R.id.txtViewPayment);
        txtPayment = (TextView)findViewById(R.id.txtPayment);
        txtDecline = (TextView)findViewById(R.id.txtDecline);
        rowDecline = (TableRow)findViewById(R.id.rowDecline);
        rowLastPayment = (TableRow)findViewById(R.id.rowLastPayment);
        txtLastPayment = (TextView)findViewById(R.id.txtLastPayment);
        txtInterest = (TextView)findViewById(R.id.txtInterest);
        txtTotal = (TextView)findViewById(R.id.txtTotal);

    }

    /**
     * Clears every result and sets the BenXi layout: one payment label, with the decline and
     * last-payment rows hidden because startCalc fills those only for BenJin.
     */
    private void benXiView() {
        txtLoan2.setText("");
        txtMonths.setText("");
        txtViewPayment.setText("每月还款");
        txtPayment.setText("");
        txtDecline.setText("");
        rowDecline.setVisibility(View.GONE);
        txtLastPayment.setText("");
        rowLastPayment.setVisibility(View.GONE);
        txtInterest.setText("");
        txtTotal.setText("");
    }

    /**
     * Same clearing as benXiView, but it labels the payment as the first one and shows the decline
     * and last-payment rows that the BenJin branch of startCalc fills.
     */
    private void benJinView() {
        txtLoan2.setText("");
        txtMonths.setText("");
        txtViewPayment.setText("首期还款");
        txtPayment.setText("");
        txtDecline.setText("");
        rowDecline.setVisibility(View.VISIBLE);
        txtLastPayment.setText("");
        rowLastPayment.setVisibility(View.VISIBLE);
        txtInterest.setText("");
        txtTotal.setText("");
    }

    /**
     * Validates loan, then rate, and computes with the repayment method that is checked. On empty
     * or non-numeric input it shows a toast, focuses the field and returns. The loan and months
     * fields are assigned after both checks.
     */
    private void startCalc(View v) {
        // The keyboard is hidden before validation, so it is dismissed even when a toast then
        // reports bad input.
        InputMethodManager imm = (InputMethodManager)v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        if(!Common.IsNumber(txtLoan.getText().toString())) {
            ToastDialog.Show(" 请输入贷款金额 ", v.getContext());
            txtLoan.requestFocus();
            return;
        }

        if(!Common.IsNumber(txtRate.getText().toString())) {
            ToastDialog.Show(" 请输入贷款利率 ", v.getContext());
            txtRate.requestFocus();
            return;
        }

        // Input is in units of ten thousand yuan: 12.5 becomes 125000.
        _loan = Double.parseDouble(txtLoan.getText().toString())* 10000;
        // The term comes from the spinner position, not the item text: position 0 means 6 months
        // and position n of 1 or more means n*12, so the default position 3 gives 36 months.
        int _years = spYears.getSelectedItemPosition();
        _months = 6;
        if (_years >= 1)
            _months = _years * 12;

        // Rate is typed in percent and stored as a fraction: 4.9 becomes 0.049.
        _rate = Double.parseDouble(txtRate.getText().toString()) / 100;

        // The checked radio button decides both the calculation and the type string saved for the
        // report; only the BenJin branch fills first payment, last payment and decline.
        if (rBtnBenXi.isChecked()) {
            _loanType = "本息";
            CalcManager calcManager = new CalcManager();
            BenXiInfo info = calcManager.CalcBenXi(_loan, _months, _rate);
            txtLoan2.setText(Common.Format(info.Loan, "元"));
            txtMonths.setText(String.valueOf(_months) + " 月");
            txtPayment.setText(Common.Format(info.Payment, "元"));
            txtInterest.setText(Common.Format(info.Interest, "元"));
            txtTotal.setText(Common.Format(info.Total, "元"));
        }
        else {
            _loanType = "本金";
            CalcManager calcManager = new CalcManager();
            BenJinInfo info = calcManager.CalcBenJin(_loan, _months, _rate);
            txtLoan2.setText(Common.Format(info.Loan, "元"));
            txtMonths.setText(String.valueOf(_months) + " 月");
            txtPayment.setText(Common.Format(info.FirstPayment, "元"));
            txtLastPayment.setText(Common.Format(info.LastPayment, "元"));
            txtDecline.setText(Common.Format(info.Decline, "元"));
            txtInterest.setText(Common.Format(info.Interest, "元"));
            txtTotal.setText(Common.Format(info.Total, "元"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);

        // Views must be bound before the focus request and benXiView below touch them.
        initControls();

        txtLoan.requestFocus();
        txtLoan = (EditText)findViewById(R.id.txtLoan);//贷款金额
        txtRate = (EditText)findViewById(R.id.txtRate);

        // Start with the BenXi layout, the same state that reset returns to.
        benXiView();

        Button btnCalc = (Button)findViewById(R.id.btnCalc);
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCalc(v);
            }
        });

        Button btnReset = (Button)findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroing the stored values means the report no longer carries the old result; the
                // spinner goes back to position 3 (36 months) and the rate text to 4.9.
                _loan = 0;
                _months = 0;
                _rate = 0;
                _loanType = "本息";

                txtLoan.setText("");
                spYears.setSelection(3, true);
                txtRate.setText("4.9");

                // If BenXi was already checked, no change event fires, so benXiView is called
                // directly to clear the results either way.
                rBtnBenXi.setChecked(true);
                benXiView();
            }
        });

        Button reportBtn = (Button)findViewById(R.id.btnReport);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Sends the stored values, not the current field text, so the report shows the
                // last successful calculation, or zeros if none ran since start or reset.
                Intent myIntent = new Intent(CarActivity.this, CarDetailActivity.class);
                myIntent.putExtra("loan", _loan);
                myIntent.putExtra("months", _months);
                myIntent.putExtra("rate", _rate);
                myIntent.putExtra("type", _loanType);
                startActivity(myIntent);
            }
        });

        Spinner spinner = (Spinner)findViewById(R.id.spYears);
        // The spinner lists the carLoanYears strings, but startCalc reads only the selected
        // position, so the array order must match its 6-months-then-yearly mapping.
        final String[] mItems = getResources().getStringArray(R.array.carLoanYears);
        ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(this, android.R.layout.preference_category, mItems);
        spinner.setAdapter(_Adapter);
        spinner.setSelection(3, true);
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        RadioGroup rg=(RadioGroup)findViewById(R.id.radioGroup);
        assert rg != null;
        // Switching method only swaps and clears the result layout; the stored values and
        // _loanType stay from the last calculation until calc runs again.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()  {
            public void onCheckedChanged(RadioGroup group, int checkedId)   {
                // The checked id is read back from the group and matched by label text, so any
                // button whose text differs from 等额本息 falls to the BenJin layout.
                int radioButtonId = group.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton)findViewById(radioButtonId);
                //按选中的还款方式切换结果视图
                if (rb.getText().toString().equals("等额本息"))
                    benXiView();
                else
                    benJinView();
            }
        });
    }
}
