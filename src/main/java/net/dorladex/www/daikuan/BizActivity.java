/*
 * Computes a loan repayment summary in one of two modes, equal instalments (本息) or equal principal
 * (本金), and can open a detailed schedule screen. startCalc checks the amount and rate, converts
 * them and the spinner term, and stores them in _loan, _rate, _months and _loanType before filling
 * the result labels from CalcManager. Those four fields are the state shared with the report
 * button, which passes them to BizDetailActivity as extras. The schedule therefore reflects the
 * last successful calculation or the values the reset button restored. The radio group and the
 * reset button switch the result table between the two layouts by calling benXiView or benJinView.
 */
package net.dorladex.www.daikuan;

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

public class BizActivity extends AppCompatActivity {

    /**
     * These hold the inputs of the last successful calculation, kept for the report screen: the
     * loan in yuan, the term in months, the rate as a fraction and the mode label. Before any
     * calculation they hold zeros and 本息.
     */
    double _loan = 0.0;
    int _months = 0;
    double _rate = 0.0;
    /**
     * Only 本息 or 本金 is ever stored here; BizDetailActivity treats 本息 as equal instalments and any
     * other value as equal principal.
     */
    String _loanType = "本息";

    EditText txtLoan;
    Spinner spYears;
    EditText txtRate;
    RadioButton rBtnBenXi;
    RadioButton rBtnBenJin;
    TextView txtLoan2;            //贷款总额
    TextView txtMonths;           //总月数
    TextView txtViewPayment;
    TextView txtPayment;           //月供，首期还款...
    TextView txtDecline;           //月供递减额
    TableRow rowDecline;           //月供递减...
    TableRow rowLastPayment;
    TextView txtLastPayment;       //末期还款，仅本金用
    TextView txtInterest;
    TextView txtTotal;

    private void initControls() {
        txtLoan = (EditText)findViewById(R.id.txtLoan);
        spYears = (Spinner) findViewById(R.id.spYears);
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
     * Clears every result and hides the decline and last-payment rows, which the equal-instalment
     * result never fills; the payment label is set to read as a monthly amount.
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
     * Does the same clearing as benXiView but shows the two extra rows, because the
     * equal-principal result fills the first payment, the last payment and the monthly decline.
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

    private void startCalc(View view) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Unlike the affordability screen, the keyboard is hidden before validation, so it closes
        // even when a check fails.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide keyboard

        // 检查输入数据
        if (!Common.IsNumber(txtLoan.getText().toString())) {
            ToastDialog.Show(" 请输入贷款金额 ", view.getContext());
            txtLoan.requestFocus();
            return;
        }

        // Nothing is stored before both checks pass, so a failed check leaves the last
        // calculation whole for the report.
        if (!Common.IsNumber(txtRate.getText().toString())) {
            ToastDialog.Show(" 请输入贷款利率 ", view.getContext());
            txtRate.requestFocus();
            return;
        } else {
            // The amount is entered in units of ten thousand, e.g. 50 becomes 500000, and the rate
            // as a percentage, e.g. 4.9 becomes 0.049.
            _loan = Double.parseDouble(txtLoan.getText().toString()) * 10000;
            _rate = Double.parseDouble(txtRate.getText().toString()) / 100;
        }

        // 读贷款年数
        int iYears = spYears.getSelectedItemPosition();
        // The month count is reset on every run. Position 0 gives 6 months, and position n from 1
        // up gives n*12, so the default position 10 gives 120.
        _months = 6;
        if (iYears >= 1) {
            _months = iYears * 12;
        }

        // The mode comes from the radio button state at click time. Each branch writes only the
        // labels its layout shows, so the equal-instalment branch leaves decline and last payment
        // empty.
        if (rBtnBenXi.isChecked()) {
            _loanType = "本息";
            // 本息还款算法
            CalcManager bo = new CalcManager();
            BenXiInfo bi = bo.CalcBenXi(_loan, _months, _rate);
            txtLoan2.setText(Common.Format(bi.Loan, "元"));
            txtMonths.setText(String.valueOf(_months) + " 月");
            txtPayment.setText(Common.Format(bi.Payment, "元"));
            txtInterest.setText(Common.Format(bi.Interest, "元"));
            txtTotal.setText(Common.Format(bi.Total, "元"));
        } else {
            _loanType = "本金";
            // 本金还款算法
            CalcManager bo = new CalcManager();
            BenJinInfo bi = bo.CalcBenJin(_loan, _months, _rate);
            txtLoan2.setText(Common.Format(bi.Loan, "元"));
            txtMonths.setText(String.valueOf(_months) + " 月");
            txtPayment.setText(Common.Format(bi.FirstPayment, "元"));
            txtLastPayment.setText(Common.Format(bi.LastPayment, "元"));
            txtDecline.setText(Common.Format(bi.Decline, "元"));
            txtInterest.setText(Common.Format(bi.Interest, "元"));
            txtTotal.setText(Common.Format(bi.Total, "元"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz);

        initControls();
        txtLoan.requestFocus();

        txtLoan = (EditText) findViewById(R.id.txtLoan);
        txtRate = (EditText) findViewById(R.id.txtRate);

        // The screen starts in the equal-instalment layout, matching the starting value of
        // _loanType.
        benXiView();

        Button btnCalc = (Button) findViewById(R.id.btnCalc);
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始计算
                startCalc(v);
            }
        });

        Button btnReset = (Button)findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置
                _loan = 0.0;
                _months = 0;
                _rate = 0.0;
                _loanType = "本息";

                txtLoan.setText("");
                spYears.setSelection(10,true);
                // The rate field is refilled with 4.9 instead of being cleared, so a fresh
                // calculation only needs an amount.
                txtRate.setText("4.9");
                // Checking the button fires the group listener only if it was unchecked, and that
                // listener calls benXiView. The direct call below covers the case where it was
                // already checked.
                rBtnBenXi.setChecked(true);
                benXiView();
            }
        });

        Button reportBtn = (Button)findViewById(R.id.btnReport);
        reportBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The report gets only the stored inputs, not computed results, and recomputes the
                // schedule itself.
                Intent myIntent = new Intent(BizActivity.this, BizDetailActivity.class);
                myIntent.putExtra("loan", _loan);
                myIntent.putExtra("months", _months);
                myIntent.putExtra("rate", _rate);
                myIntent.putExtra("type", _loanType);
                startActivity(myIntent);
            }
        });

        // This sets position 10 as the starting term, the same position the reset button restores.
        initLoanYears();

        RadioGroup radioGroup = (RadioGroup)this.findViewById(R.id.radioGroup);
        assert radioGroup != null;

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取变更后的贷款种类
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton)BizActivity.this.findViewById(radioButtonId);

                //更新文本内容，以符合选中项
                String strType = rb.getText().toString();
                // The choice rests on the checked button's displayed text matching 等额本息 exactly;
                // any other text selects the equal-principal layout. Switching only clears the
                // results and does not recompute them.
                if (strType.equals("等额本息")) {
                    benXiView();
                } else {
                    benJinView();
                }
            }
        });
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
        spinner.setSelection(10,true);

        // 选择监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            // The term is read from the spinner when Calc is clicked, so selection events need no
            // handling.
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
