/*
 * Combines two loans, the biz loan and the gjj loan, each with its own rate, into one repayment
 * estimate over a shared term. The calculate button runs startCalc, which validates the four text
 * fields, scales them into amounts and fractional rates, turns the spinner position into months
 * and passes them to CalcManager for either the 本息 or the 本金 method. Results go straight into the
 * summary views. The scaled inputs and the method are kept in fields that the report button later
 * sends to GroupDetailActivity. The radio group only swaps and blanks the result layout, and reset
 * restores the defaults.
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

public class GroupActivity extends AppCompatActivity {

    EditText txtBizLoan;
    EditText txtGjjLoan;
    EditText txtBizRate;
    EditText txtGjjRate;
    Spinner spYears;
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
     * Last validated inputs, already scaled: amounts in whole units and rates as fractions. They
     * start at zero and are what the report button sends, so a report opened before any
     * calculation, or after reset, carries zeros.
     */
    double _bizLoan = 0;
    double _gjjLoan = 0;
    int _months = 0;
    double _bizRate = 0;
    double _gjjRate = 0;
    /**
     * Method of the last calculation, 本息 or 本金. GroupDetailActivity checks for exactly 本息, so any
     * other value gets the 本金 report there. Only startCalc and reset change it, so toggling the
     * radio buttons alone does not change what the report shows.
     */
    String _loanType = "本息";

    //region InitControls
    private void initControls(){
        // Caches the views that startCalc, reset and the two layout methods write to. It must run
        // after setContentView, or every lookup returns null.
        txtBizLoan = (EditText)findViewById(R.id.txtBizLoan);
        txtGjjLoan = (EditText)findViewById(R.id.txtGjjLoan);
        spYears = (Spinner)findViewById(R.id.spYears);
        txtBizRate = (EditText)findViewById(R.id.txtBizRate);
        txtGjjRate = (EditText)findViewById(R.id.txtGjjRate);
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
    //endregion

    //region BenXiView
    private void benXiView(){
        // Blanks every result and hides the decline and last-payment rows, which only the 本金
        // branch of startCalc fills. The payment caption is set for a single repeated monthly
        // amount.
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
    //endregion

    //region BenJinView
    private void benJinView(){
        // Does the same clearing as benXiView, but shows the decline and last-payment rows and
        // labels the payment as the first one, because the 本金 result carries a first payment, a
        // last payment and a decline amount.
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
    //endregion

    //region StartCalc
    private void startCalc(View v){
        // The keyboard is hidden before validation, so it closes even when a check below fails and
        // focus moves to that field.
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);

        //商贷金额
        if (!Common.IsNumber(txtBizLoan.getText().toString())){
            // Each check returns early, before any field is stored, so the previous run's values
            // stay whole for the report.
            ToastDialog.Show(" 请输入商业贷款金额 ",v.getContext());
            txtBizLoan.requestFocus();
            return;
        }
        //公积金金额
        if (!Common.IsNumber(txtGjjLoan.getText().toString())){
            ToastDialog.Show(" 请输入公积金贷款金额 ",v.getContext());
            txtGjjLoan.requestFocus();
            return;
        }
        //商贷利率
        if (!Common.IsNumber(txtBizRate.getText().toString())){
            ToastDialog.Show(" 请输入商业贷款利率 ",v.getContext());
            txtBizRate.requestFocus();
            return;
        }
        //公积金利率
        if (!Common.IsNumber(txtGjjRate.getText().toString())){
            ToastDialog.Show(" 请输入公积金贷款利率 ",v.getContext());
            txtGjjRate.requestFocus();
            return;
        }else{
            // Amounts are entered in units of ten thousand and rates as percentages. Entering 100
            // and 4.9 stores 1000000 and 0.049.
            _bizLoan = Double.parseDouble(txtBizLoan.getText().toString()) * 10000;
            _gjjLoan = Double.parseDouble(txtGjjLoan.getText().toString()) * 10000;
            _bizRate = Double.parseDouble(txtBizRate.getText().toString()) / 100;
            _gjjRate = Double.parseDouble(txtGjjRate.getText().toString()) / 100;
        }
        //贷款期限
        int index = spYears.getSelectedItemPosition();
        // Spinner position 0 means six months, and any other position n means n whole years. The
        // default position 10 gives 120 months, and position 3 gives 36. This holds only while the
        // loanYears array keeps that order.
        if (index < 1){
            _months = 6;
        }else{
            _months = index * 12;
        }

        // The radio button, not _loanType, picks the method. _loanType is updated to match, so the
        // report repeats the same calculation. Each branch fills only the views its layout shows.
        if (rBtnBenXi.isChecked()){
            _loanType = "本息";
            CalcManager calcManager = new CalcManager();
            BenXiInfo benXiInfo = calcManager.CalcGroupBenXi(_bizLoan,_gjjLoan,_bizRate,_gjjRate,_months);
            txtLoan2.setText(Common.Format(benXiInfo.Loan,"元"));
            txtMonths.setText(String.valueOf(_months) + " 月");
            txtPayment.setText(Common.Format(benXiInfo.Payment,"元"));
            txtInterest.setText(Common.Format(benXiInfo.Interest,"元"));
            txtTotal.setText(Common.Format(benXiInfo.Total,"元"));
        }else{
            _loanType = "本金";
            CalcManager calcManager = new CalcManager();
            BenJinInfo benJinInfo = calcManager.CalcGroupBenJin(_bizLoan,_gjjLoan,_bizRate,_gjjRate,_months);
            txtLoan2.setText(Common.Format(benJinInfo.Loan,"元"));
            txtMonths.setText(String.valueOf(_months) + " 月");
            txtPayment.setText(Common.Format(benJinInfo.FirstPayment,"元"));
            txtLastPayment.setText(Common.Format(benJinInfo.LastPayment,"元"));
            txtDecline.setText(Common.Format(benJinInfo.Decline,"元"));
            txtInterest.setText(Common.Format(benJinInfo.Interest,"元"));
            txtTotal.setText(Common.Format(benJinInfo.Total,"元"));
        }
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        initControls();
        // Starts with the 本息 result layout, because the radio listener below reacts only to later
        // changes.
        txtBizLoan.requestFocus();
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
                // Clears the stored inputs as well as the fields, so a report opened after reset
                // carries zeros. Position 10 and the rates 4.9 and 3.25 become the new inputs.
                // Checking the 本息 button may fire the radio listener, and benXiView is called
                // anyway, so the layout ends up right either way.
                _bizLoan = 0;
                _gjjLoan = 0;
                _months = 0;
                _bizRate = 0;
                _gjjRate = 0;
                _loanType = "本息";
                txtBizLoan.setText("");
                txtGjjLoan.setText("");
                spYears.setSelection(10,true);
                txtBizRate.setText("4.9");
                txtGjjRate.setText("3.25");
                rBtnBenXi.setChecked(true);
                benXiView();
            }
        });

        Button reportBtn = (Button)findViewById(R.id.btnReport);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored fields rather than the current text, so edits made after the
                // last successful calculation appear in the report only after calculate runs
                // again.
                Intent myIntent = new Intent(GroupActivity.this,GroupDetailActivity.class);
                myIntent.putExtra("bizLoan", _bizLoan);
                myIntent.putExtra("gjjLoan", _gjjLoan);
                myIntent.putExtra("months", _months);
                myIntent.putExtra("bizRate", _bizRate);
                myIntent.putExtra("gjjRate", _gjjRate);
                myIntent.putExtra("type",_loanType);
                startActivity(myIntent);
            }
        });

        //region initSpinner
        Spinner spinner = (Spinner)findViewById(R.id.spYears);
        // The entries come from the loanYears resource. Its order must match the index-to-months
        // rule in startCalc. The selection listener below does nothing, so the term is read only
        // when calculating.
        String[] mItems = getResources().getStringArray(R.array.loanYears);
        ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(GroupActivity.this,android.R.layout.preference_category,mItems);
        spinner.setAdapter(_Adapter);
        spinner.setSelection(10,true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //endregion

        RadioGroup group = (RadioGroup)findViewById(R.id.radioGroup);
        assert group != null;
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The layout is chosen by the checked button's label. Exactly 等额本息 gives the 本息
                // layout, and any other text gives the 本金 one, so changing that button's text
                // changes which layout appears. Switching also blanks any earlier results.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton)findViewById(radioButtonId);
                String text = rb.getText().toString();
                if(text.equals("等额本息")){
                    benXiView();
                }else{
                    benJinView();
                }
            }
        });

    }
}
