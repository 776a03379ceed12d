/*
 * Runs a loan calculator screen: a loan amount entered in units of ten thousand, a term picked
 * from a spinner and a percentage rate are turned into a summary by CalcManager, using the 本息 or
 * the 本金 method chosen by the radio buttons. startCalc validates the two text fields, stores the
 * parsed loan, months, rate and method in fields, and writes the formatted results into the result
 * rows. The report button hands those stored fields to GjjDetailActivity as intent extras, so the
 * detail screen shows the last successful calculation, or zeros and 本息 if none has run. Reset puts
 * both the stored fields and the inputs back to their defaults.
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

public class GjjActivity extends AppCompatActivity {

    /**
     * Inputs of the last successful calculation, read by the report button; they start at zero
     * with 本息 and are changed only by startCalc and the reset button.
     */
    double _loan = 0;
    int _months = 0;
    double _rate = 0;
    String _loanType = "本息";

    /**
     * Must run after setContentView, since each lookup searches the inflated layout; it sets every
     * widget field that the view and calculation methods use.
     */
    private void initControls(){
        txtLoan = (EditText) findViewById(R.id.txtLoan);
        spYears = (Spinner) findViewById(R.id.spYears);
        txtRate = (EditText) findViewById(R.id.txtRate);
        rBtnBenXi = (RadioButton) findViewById(R.id.rBtnBenXi);
        rBtnBenJin = (RadioButton) findViewById(R.id.rBtnBenJin);
        txtLoan2 = (TextView) findViewById(R.id.txtLoan2);
        txtMonths = (TextView) findViewById(R.id.txtMonths);
        txtViewPayment = (TextView) findViewById(R.id.txtViewPayment);
        txtPayment = (TextView) findViewById(R.id.txtPayment);
        txtDecline = (TextView) findViewById(R.id.txtDecline);
        rowDecline = (TableRow) findViewById(R.id.rowDecline);
        rowLastPayment = (TableRow) findViewById(R.id.rowLastPayment);
        txtLastPayment = (TextView) findViewById(R.id.txtLastPayment);
        txtInterest = (TextView) findViewById(R.id.txtInterest);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
    }

    /**
     * Blanks every result value, hides the decline and last-payment rows that only the 本金 branch
     * of startCalc fills, and labels the payment row 每月还款.
     */
    private void benXiView(){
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
     * Same clearing as benXiView, but shows the decline and last-payment rows and labels the
     * payment row 首期还款, because the 本金 branch of startCalc writes into those rows.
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

    private  void startCalc(View view){
        // The keyboard is hidden before any validation, so it closes even when a field is
        // rejected.
        InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Text that is not a number, empty or blank included, is rejected here.
        if (!Common.IsNumber(txtLoan.getText().toString())) {
            ToastDialog.Show(" 请输入贷款金额 ", view.getContext());
            txtLoan.requestFocus();
        } else {
            // Nothing is stored before the rate is checked too, so a failed check leaves the last
            // calculation whole for the report.
            if (!Common.IsNumber(txtRate.getText().toString())) {
                ToastDialog.Show(" 请输入贷款利率 ", view.getContext());
                txtRate.requestFocus();
            }else{
                // The amount is typed in ten-thousands: entering 50 stores 500000.
                _loan = Double.parseDouble(txtLoan.getText().toString())*10000;
                int index = spYears.getSelectedItemPosition();
                //-- months --
                _months = 6;
                if (index >= 1) _months = index *12;
                // The rate is typed as a percentage: 3.25 becomes 0.0325.
                _rate = Double.parseDouble(txtRate.getText().toString()) / 100;
                //-- calc --
                if(rBtnBenXi.isChecked()){
                    //-- benxi --
                    _loanType = "本息";
                    CalcManager calcManager = new CalcManager();
                    BenXiInfo benXiInfo = calcManager.CalcBenXi(_loan, _months, _rate);
                    txtLoan2.setText(Common.Format(benXiInfo.Loan, "元"));
                    txtMonths.setText(String.valueOf(_months) + " 月");
                    txtPayment.setText(Common.Format(benXiInfo.Payment, "元"));
                    txtInterest.setText(Common.Format(benXiInfo.Interest,"元"));
                    txtTotal.setText(Common.Format(benXiInfo.Total, "元"));
                }else{
                    //-- benjin --
                    _loanType = "本金";
                    CalcManager calcManager = new CalcManager();
                    // Fills the first-payment, last-payment and decline rows that benJinView makes
                    // visible; the 本息 branch leaves them blank.
                    BenJinInfo benJinInfo = calcManager.CalcBenJin(_loan, _months, _rate);
                    txtLoan2.setText(Common.Format(benJinInfo.Loan, "元"));
                    txtMonths.setText(String.valueOf(_months) + " 月");
                    txtPayment.setText(Common.Format(benJinInfo.FirstPayment, "元"));
                    txtLastPayment.setText(Common.Format(benJinInfo.LastPayment,"元"));
                    txtDecline.setText(Common.Format(benJinInfo.Decline, "元"));
                    txtInterest.setText(Common.Format(benJinInfo.Interest, "元"));
                    txtTotal.setText(Common.Format(benJinInfo.Total, "元"));
                }

            }
        }
    }

    EditText txtLoan, txtRate;
    Spinner spYears;
    RadioButton rBtnBenXi, rBtnBenJin;
    TextView txtLoan2, txtMonths, txtPayment, txtViewPayment, txtDecline, txtLastPayment, txtInterest, txtTotal;
    TableRow rowDecline, rowLastPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gjj);
        initControls();
        txtLoan.requestFocus();
        //-- defaults --
        txtLoan = (EditText) findViewById(R.id.txtLoan);
        txtRate = (EditText) findViewById(R.id.txtRate);
        // 默认显示本息还款的明细
        benXiView();
        //-- calc --
        Button btnCalc = (Button) findViewById(R.id.btnCalc);
        // Calculation runs only from this button; choosing a spinner item or a radio button does
        // not recalculate.
        btnCalc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startCalc(view);
            }
        });
        //-- reset --
        Button btnReset = (Button) findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reset clears the stored values as well as the screen, so a report opened right
                // after it sends zeros and 本息.
                _loan = 0;
                _months = 0;
                _rate = 0;
                _loanType = "本息";
                //-- values --
                txtLoan.setText("");
                // Index 10 matches the initial spinner selection made below and gives 120 months.
                spYears.setSelection(10,true);
                txtRate.setText("3.25");
                //-- view --
                rBtnBenXi.setChecked(true);
                benXiView();
            }
        });
        //-- show detail --
        Button reportBtn = (Button) findViewById(R.id.btnReport);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the stored fields, not the current input text, so edits made since the
                // last successful calculation do not reach the detail screen.
                Intent myIntent = new Intent(GjjActivity.this, GjjDetailActivity.class);
                myIntent.putExtra("loan", _loan);
                myIntent.putExtra("months", _months);
                myIntent.putExtra("rate", _rate);
                myIntent.putExtra("type", _loanType);
                GjjActivity.this.startActivity(myIntent);
            }
        });
       //for year spinner
        Spinner spinner = (Spinner) findViewById(R.id.spYears);
        // The order of loanYears must match the month mapping in startCalc, where position 0 is 6
        // months and position n is n * 12 months.
        String[] mItems = getResources().getStringArray(R.array.loanYears);
        ArrayAdapter _Adapter = new ArrayAdapter<>(this,android.R.layout.preference_category, mItems);
        spinner.setAdapter( _Adapter);
        spinner.setSelection(10, true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //for loan radios
        RadioGroup group =  (RadioGroup) findViewById(R.id.radioGroup);
        assert group != null;
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching method clears all shown results but leaves the stored fields, so the
                // report still shows the last calculation under its own method until the next one
                // runs.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton)findViewById(selectedId);
                // The layout is chosen by the button's text: exactly 等额本息 gives the 本息 layout, and
                // any other text gives the 本金 layout.
                if(rb.getText().toString().equals("等额本息")) {
                    benXiView();
                }else{
                    benJinView();
                }
            }
        });

    }
}
