/*
 * Detail screen for a car loan: it reads the amount in yuan, the term in months, the fractional
 * rate and the method string passed by CarActivity. It recomputes the summary with CalcManager and
 * fills a table plus a per-period schedule list. The method string picks one of two display paths.
 * Both paths compute summary and schedule from the same three numbers and differ in which rows are
 * visible and which payment fields are filled.
 */
package net.dorladex.www.daikuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import net.dorladex.www.daikuan.adapter.LoanDetailAdapter;
import net.dorladex.www.daikuan.calc.CalcManager;
import net.dorladex.www.daikuan.model.BenJinInfo;
import net.dorladex.www.daikuan.model.BenXiInfo;
import net.dorladex.www.daikuan.model.LoanItem;
import net.dorladex.www.daikuan.utils.Common;

public class CarDetailActivity extends AppCompatActivity {

    TextView txtLoan;
    TextView txtMonths;
    TextView txtInterest;
    TextView txtRate;
    TextView txtViewPayment;
    TextView txtPayment;
    TextView txtDecline;
    TextView txtLastPayment;
    TextView txtTotal;

    TableRow rowPayments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);

        // Views are bound before the show methods run, since both write to these fields.
        initControls();

        Intent intent=this.getIntent();
        // Missing extras fall back to zero, so opening this screen before any calculation passes
        // zero amount, months and rate to CalcManager.
        double _loan = intent.getDoubleExtra("loan", 0.0);
        int _months = intent.getIntExtra("months", 0);
        double _rate = intent.getDoubleExtra("rate", 0.0);
        String loanType=intent.getStringExtra("type");//获取Bundle的信息

        // Only the exact string 本息 chooses the BenXi path; every other value, including 本金, goes
        // to showBenJin.
        if (loanType.equals("本息"))
            showBenXi(_loan, _months, _rate);
        else
            showBenJin(_loan, _months, _rate);
    }

    private void showBenXi(double _loan, int _months, double _rate) {
        CalcManager calcManager = new CalcManager();
        BenXiInfo info = calcManager.CalcBenXi(_loan, _months, _rate);
        txtLoan.setText(Common.Format(info.Loan));
        txtTotal.setText(Common.Format(info.Total));
        // The term shown is the one CalcManager reports in info.Months, not the argument.
        txtMonths.setText(String.valueOf(info.Months));
        txtInterest.setText(Common.Format(info.Interest));
        // The rate arrives as a fraction and is shown in percent: 0.049 is displayed as 4.9 with a
        // % suffix.
        txtRate.setText(Common.Format(_rate * 100, "%"));
        txtViewPayment.setText("每月还款");
        txtPayment.setText(Common.Format(info.Payment));

        txtLastPayment.setText("");
        // Only the single payment is shown for BenXi, so rowPayments is hidden and the decline and
        // last-payment texts are cleared.
        rowPayments.setVisibility(View.GONE);
        txtDecline.setText("");
        txtLastPayment.setText("");

        ListView listview;
        LoanDetailAdapter adapter;
        listview = (ListView)findViewById(R.id.detailLV);
        // The computed schedule, one LoanItem per row of the list view.
        List<LoanItem> loanInfoList = calcManager.GetLoanItemsBenXi(_loan, _months, _rate);
        adapter = new LoanDetailAdapter(this, loanInfoList);
        listview.setAdapter(adapter);
    }

    /**
     * Mirrors showBenXi but labels the payment as the first one and shows rowPayments with the
     * decline and last payment from BenJinInfo.
     */
    private void showBenJin(double _loan, int _months, double _rate){
        CalcManager calcManager = new CalcManager();
        BenJinInfo info = calcManager.CalcBenJin(_loan, _months, _rate);
        txtLoan.setText(Common.Format(info.Loan));
        txtTotal.setText(Common.Format(info.Total));
        txtMonths.setText(String.valueOf(info.Months));
        txtInterest.setText(Common.Format(info.Interest));
        txtRate.setText(Common.Format(_rate * 100, "%"));
        txtViewPayment.setText("首期还款");
        txtPayment.setText(Common.Format(info.FirstPayment));

        rowPayments.setVisibility(View.VISIBLE);
        txtDecline.setText(Common.Format(info.Decline));
        txtLastPayment.setText(Common.Format(info.LastPayment));

        ListView listview;
        LoanDetailAdapter adapter;
        listview = (ListView)findViewById(R.id.detailLV);
        // The schedule is computed by a separate call from the summary above, using the same
        // amount, months and rate.
        List<LoanItem> loanInfoList = calcManager.GetLoanItemsBenJin(_loan, _months, _rate);
        adapter = new LoanDetailAdapter(this, loanInfoList);
        listview.setAdapter(adapter);

    }


    /**
     * Must run after setContentView; the looked-up ids belong to activity_car_detail.
     */
    private void initControls() {
        txtLoan = (TextView)findViewById(R.id.txtLoan);
        txtTotal = (TextView)findViewById(R.id.txtTotal);
        txtMonths = (TextView)findViewById(R.id.txtMonths);
        txtInterest = (TextView)findViewById(R.id.txtInterest);
        txtRate = (TextView)findViewById(R.id.txtRate);
        txtViewPayment = (TextView)findViewById(R.id.txtViewPayment);
        txtPayment = (TextView)findViewById(R.id.txtPayment);

        rowPayments = (TableRow)findViewById(R.id.rowPayments);
        txtDecline = (TextView)findViewById(R.id.txtDecline);
        txtLastPayment = (TextView)findViewById(R.id.txtLastPayment);
    }
}
