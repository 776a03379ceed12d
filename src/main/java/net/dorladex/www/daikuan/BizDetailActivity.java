/*
 * Shows a full repayment schedule for the inputs BizActivity sends: the loan amount, the month
 * count, the rate as a fraction and the mode label. onCreate reads the extras and picks showBenXi
 * for 本息 and showBenJin for any other label. Each of them recomputes the summary with CalcManager
 * and fills the header labels. It then binds the per-month LoanItem list from the same CalcManager
 * to the detailLV list through LoanDetailAdapter.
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

public class BizDetailActivity extends AppCompatActivity {

    TextView txtLoan;
    TextView txtTotal;
    TextView txtMonths;    // 贷款期数
    TextView txtInterest;  // 总利息
    TextView txtRate;      // 利率
    TextView txtViewPayment; // 还款or首期　－查看－
    TextView txtPayment;
    TextView txtDecline;
    TextView txtLastPayment;

    TableRow rowPayments;

    private void initControls() {
        txtLoan = (TextView)findViewById(R.id.txtLoan);
        txtTotal = (TextView)findViewById(R.id.txtTotal);
        txtMonths = (TextView)findViewById(R.id.txtMonths);    // 贷款期数
        txtInterest = (TextView)findViewById(R.id.txtInterest);  // 总利息
        txtRate=(TextView)findViewById(R.id.txtRate);      // 利率
        txtViewPayment = (TextView)findViewById(R.id.txtViewPayment); // 还款or首期　－查看－
        txtPayment = (TextView)findViewById(R.id.txtPayment);
        rowPayments = (TableRow)findViewById(R.id.rowPayments);
        txtDecline = (TextView)findViewById(R.id.txtDecline);
        txtLastPayment = (TextView)findViewById(R.id.txtLastPayment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz_detail);

        initControls();

        Intent myIntent = getIntent();
        // Missing numeric extras fall back to 0. The loan already arrives in yuan and the rate
        // already as a fraction, so no unit conversion happens here.
        double loan = myIntent.getDoubleExtra("loan", 0);             //贷款总额
        int months = myIntent.getIntExtra("months", 0);               //期数
        double rate = myIntent.getDoubleExtra("rate", 0);               //利率
        String loanType = myIntent.getStringExtra("type");            //还款方式

        if (loanType.equals("本息")) {
            this.showBenXi(loan, months, rate);
        } else {
            this.showBenJin(loan, months, rate);
        }
    }

    private void showBenXi(double loan, int months, double rate) {
        CalcManager bo = new CalcManager();
        BenXiInfo bi = bo.CalcBenXi(loan, months, rate);
        txtLoan.setText(Common.Format(bi.Loan));
        txtTotal.setText(Common.Format(bi.Total));
        txtMonths.setText(String.valueOf(bi.Months));
        txtInterest.setText(Common.Format(bi.Interest));
        // The fraction is turned back into a percentage for display, e.g. 0.049 gives 4.9 followed
        // by %.
        txtRate.setText(Common.Format(rate * 100, "%"));

        txtViewPayment.setText("每月还款");
        txtPayment.setText(Common.Format(bi.Payment));

        txtLastPayment.setText("");
        // rowPayments is hidden and the decline and last-payment labels are cleared, because this
        // mode fills neither.
        rowPayments.setVisibility(View.GONE);
        txtDecline.setText("");
        txtLastPayment.setText("");

        // 获取数据源
        ListView listView = (ListView)findViewById(R.id.detailLV);
        // The rows come from a second CalcManager call on the same three inputs that produced the
        // summary above.
        List <LoanItem> listLoanInfo = bo.GetLoanItemsBenXi(loan, months, rate);
        LoanDetailAdapter loanAdapter = new LoanDetailAdapter(this, listLoanInfo);
        listView.setAdapter(loanAdapter);
    }

    private void showBenJin(double loan, int months, double rate) {

        CalcManager bo = new CalcManager();
        BenJinInfo bi = bo.CalcBenJin(loan, months, rate);
        txtLoan.setText(Common.Format(bi.Loan));
        txtTotal.setText(Common.Format(bi.Total));
        txtMonths.setText(String.valueOf(bi.Months));
        txtInterest.setText(Common.Format(bi.Interest));
        txtRate.setText(Common.Format(rate * 100, "%"));

        txtViewPayment.setText("首期还款");
        txtPayment.setText(Common.Format(bi.FirstPayment));
        // The row is shown here because this mode fills the first payment, the monthly decline and
        // the last payment.
        rowPayments.setVisibility(View.VISIBLE);

        txtDecline.setText(Common.Format(bi.Decline));

        txtLastPayment.setText(Common.Format(bi.LastPayment));

        // 获取数据源
        ListView listView = (ListView)findViewById(R.id.detailLV);

        // 本金
        List <LoanItem> listLoanInfo = bo.GetLoanItemsBenJin(loan, months, rate);
        LoanDetailAdapter loanAdapter = new LoanDetailAdapter(this, listLoanInfo);
        listView.setAdapter(loanAdapter);
    }
}
