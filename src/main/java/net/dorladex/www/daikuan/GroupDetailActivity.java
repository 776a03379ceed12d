/*
 * Shows the full report for the combined loan that GroupActivity sends through intent extras:
 * summary figures plus a month-by-month schedule. onCreate reads the already scaled amounts, the
 * fractional rates, the term and the method, then calls showBenXi or showBenJin. Each of these
 * recomputes the summary with CalcManager and builds a separate schedule for each loan at its own
 * rate. It then merges the two schedules with GetLoanItemsGroup and hands the result to
 * LoanDetailAdapter for the list.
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

public class GroupDetailActivity extends AppCompatActivity {

    TextView txtLoan;
    TextView txtTotal;
    TextView txtMonths;
    TextView txtInterest;
    TextView txtRate;
    TextView txtViewPayment;
    TextView txtPayment;
    TableRow rowPayments;
    TextView txtDecline;
    TextView txtLastPayment;

    //region InitControls
    private void initControls(){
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
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        initControls();
        Intent intent = getIntent();
        // Missing numeric extras fall back to 0. The amounts arrive in whole units and the rates
        // as fractions, so no scaling happens here.
        double loan1 = intent.getDoubleExtra("bizLoan", 0);
        double loan2 = intent.getDoubleExtra("gjjLoan", 0);
        int months = intent.getIntExtra("months", 0);
        double rate1 = intent.getDoubleExtra("bizRate", 0);
        double rate2 = intent.getDoubleExtra("gjjRate", 0);
        String type = intent.getStringExtra("type");
        // Only the exact string 本息 selects the 本息 report; every other value goes to the 本金 report.
        if (type.equals("本息")){
            showBenXi(loan1, loan2, rate1, rate2, months);
        }else{
            showBenJin(loan1, loan2, rate1, rate2, months);
        }
    }

    private void showBenXi(double loan1, double loan2, double rate1, double rate2, int months){
        CalcManager calcManager = new CalcManager();
        BenXiInfo benXiInfo = calcManager.CalcGroupBenXi(loan1, loan2, rate1, rate2, months);
        // Summary values use the one-argument Common.Format, so no unit suffix is added, unlike on
        // the entry screen.
        txtLoan.setText(Common.Format(benXiInfo.Loan));
        txtTotal.setText(Common.Format(benXiInfo.Total));
        txtMonths.setText(String.valueOf(benXiInfo.Months));
        txtInterest.setText(Common.Format(benXiInfo.Interest));
        txtViewPayment.setText("每月还款");
        txtPayment.setText(Common.Format(benXiInfo.Payment));
        txtLastPayment.setText("");
        // The payments row holds the decline and last payment, which the 本息 result does not carry,
        // so the row is hidden and its texts are blanked.
        rowPayments.setVisibility(View.GONE);
        txtDecline.setText("");
        txtLastPayment.setText("");

        ListView listView =(ListView)findViewById(R.id.detailLV);
        // Loan 1 pairs with rate 1 and loan 2 with rate 2, the biz and gjj values from the extras.
        // Both schedules use the same month count before GetLoanItemsGroup combines them.
        List<LoanItem> loanList1 = calcManager.GetLoanItemsBenXi(loan1,months,rate1);
        List<LoanItem> loanList2 = calcManager.GetLoanItemsBenXi(loan2,months,rate2);
        List<LoanItem> loanList = calcManager.GetLoanItemsGroup(loanList1,loanList2);
        LoanDetailAdapter adapter = new LoanDetailAdapter(this,loanList);
        listView.setAdapter(adapter);

    }

    private void showBenJin(double loan1, double loan2, double rate1, double rate2, int months){
        CalcManager calcManager = new CalcManager();
        BenJinInfo benJinInfo = calcManager.CalcGroupBenJin(loan1, loan2, rate1, rate2, months);
        txtLoan.setText(Common.Format(benJinInfo.Loan));
        txtTotal.setText(Common.Format(benJinInfo.Total));
        txtMonths.setText(String.valueOf(benJinInfo.Months));
        txtInterest.setText(Common.Format(benJinInfo.Interest));
        txtViewPayment.setText("首期还款");
        txtPayment.setText(Common.Format(benJinInfo.FirstPayment));
        // The row is shown here because the 本金 result supplies a decline amount and a last payment
        // besides the first payment.
        rowPayments.setVisibility(View.VISIBLE);
        txtDecline.setText(Common.Format(benJinInfo.Decline));
        txtLastPayment.setText(Common.Format(benJinInfo.LastPayment));

        ListView listView =(ListView)findViewById(R.id.detailLV);
        // Uses the same two-schedule merge as showBenXi, but builds each schedule with
        // GetLoanItemsBenJin.
        List<LoanItem> loanList1 = calcManager.GetLoanItemsBenJin(loan1,months,rate1);
        List<LoanItem> loanList2 = calcManager.GetLoanItemsBenJin(loan2,months,rate2);
        List<LoanItem> loanList = calcManager.GetLoanItemsGroup(loanList1,loanList2);
        LoanDetailAdapter adapter = new LoanDetailAdapter(this,loanList);
        listView.setAdapter(adapter);

    }

}
