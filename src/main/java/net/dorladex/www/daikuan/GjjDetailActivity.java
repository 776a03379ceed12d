/*
 * Shows the full schedule for a loan passed in by GjjActivity: the loan, month count, rate
 * fraction and method arrive as intent extras, and the summary and per-period LoanItem list are
 * recalculated here with CalcManager rather than passed over. The method string 本息 selects
 * showBenXi and any other value selects showBenJin; both fill the same summary views set up by
 * initControls, which must run first, and attach a LoanDetailAdapter to the list.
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

public class GjjDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gjj_detail);
        initControls();
        Intent myIntent = getIntent(); // gets the previously created intent
        // Missing numeric extras default to zero; the type extra has no default, and GjjActivity
        // always sends one of its two literals.
        double loan = myIntent.getDoubleExtra("loan", 0);
        int months =  myIntent.getIntExtra("months", 0);
        double rate =  myIntent.getDoubleExtra("rate", 0);
        String loanType = myIntent.getStringExtra("type");
        // show detail
        if(loanType.equals("本息")){
            showBenXi(loan, months, rate);
        }else{
            showBenJin(loan, months, rate);
        }
    }

    private  void showBenXi(double loan, int months, double rate){
        CalcManager calcManager = new CalcManager();
        BenXiInfo benXiInfo = calcManager.CalcBenXi(loan, months, rate);
        // format loan detail //
        txtLoan.setText(Common.Format(benXiInfo.Loan));
        txtTotal.setText(Common.Format(benXiInfo.Total));
        // The month count shown comes from the calculation result, not from the extra.
        txtMonths.setText(String.valueOf(benXiInfo.Months));
        txtInterest.setText(Common.Format(benXiInfo.Interest));
        // Turns the stored fraction back into the typed percentage, so 0.0325 is shown from 3.25
        // with a percent sign.
        txtRate.setText(Common.Format(rate*100, "%"));
        txtViewPayment.setText("每月还款");
        txtPayment.setText(Common.Format(benXiInfo.Payment));
        txtLastPayment.setText("");
        // The 本息 result fills no decline or last payment, so the row holding them is hidden.
        rowPayments.setVisibility(View.GONE);
        txtDecline.setText("");
        txtLastPayment.setText("");
        //-- list items --
        ListView lv = (ListView) findViewById(R.id.detailLV);
        //-----details----
        List<LoanItem> objects = calcManager.GetLoanItemsBenXi(loan, months, rate);
        // One list row per item returned for the same inputs the summary used.
        LoanDetailAdapter adapter = new LoanDetailAdapter(this, objects);
        lv.setAdapter(adapter);
    }

    private  void showBenJin(double loan, int months, double rate){
        CalcManager calcManager = new CalcManager();
        BenJinInfo benJinInfo = calcManager.CalcBenJin(loan, months, rate);
        // format loan detail //
        txtLoan.setText(Common.Format(benJinInfo.Loan));
        txtTotal.setText(Common.Format(benJinInfo.Total));
        txtMonths.setText(String.valueOf(benJinInfo.Months));
        txtInterest.setText(Common.Format(benJinInfo.Interest));
        txtRate.setText(Common.Format(rate*100, "%"));
        txtViewPayment.setText("首期还款");
        txtPayment.setText(Common.Format(benJinInfo.FirstPayment));
        // Shows the row that showBenXi hides, since this result has decline and last-payment
        // values.
        rowPayments.setVisibility(View.VISIBLE);
        txtDecline.setText(Common.Format(benJinInfo.Decline));
        txtLastPayment.setText(Common.Format(benJinInfo.LastPayment));
        //-- list items --
        ListView lv = (ListView) findViewById(R.id.detailLV);
        //-----details----
        List<LoanItem> objects = calcManager.GetLoanItemsBenJin(loan, months, rate);
        LoanDetailAdapter adapter = new LoanDetailAdapter(this, objects);
        lv.setAdapter(adapter);
    }

    /**
     * Must run after setContentView in onCreate and before either show method writes to these
     * views.
     */
    private void initControls(){
        txtLoan = (TextView) findViewById(R.id.txtLoan);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtMonths = (TextView) findViewById(R.id.txtMonths);
        txtInterest = (TextView) findViewById(R.id.txtInterest);
        txtRate = (TextView) findViewById(R.id.txtRate);
        txtViewPayment = (TextView) findViewById(R.id.txtViewPayment);
        txtPayment = (TextView) findViewById(R.id.txtPayment);
        rowPayments = (TableRow) findViewById(R.id.rowPayments);
        txtDecline = (TextView) findViewById(R.id.txtDecline);
        txtLastPayment = (TextView) findViewById(R.id.txtLastPayment);
    }

    TextView txtLoan, txtTotal, txtMonths, txtInterest, txtRate, txtViewPayment, txtPayment, txtDecline, txtLastPayment;
    TableRow rowPayments;

}
