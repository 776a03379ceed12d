/*
 * Shows a repayment schedule as a list, one row per LoanItem: the period number plus four amounts
 * formatted by Common.Format, all right-aligned. The adapter holds the caller's list by reference,
 * so any change to that list shows up the next time a row is built.
 */
package net.dorladex.www.daikuan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.dorladex.www.daikuan.R;
import net.dorladex.www.daikuan.model.LoanItem;
import net.dorladex.www.daikuan.utils.Common;

public class LoanDetailAdapter extends BaseAdapter {
    public LoanDetailAdapter(Activity activity, List<LoanItem> loanInfoList) {
    	this.activity = activity;
    	this.loanInfoList = loanInfoList;
    }
 
    public List<LoanItem> loanInfoList;
    
    @Override
    public int getCount() {
        return loanInfoList.size();
    }
 
    @Override
    public Object getItem(int position) {
    	return loanInfoList.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }
 
    /**
     * These view fields are overwritten on each getView call and hold only the views of the row
     * built most recently.
     */
    TextView txtPeriod;
    TextView txtPayment;
    TextView txtCapital;
    TextView txtInterest;
    TextView txtLeftCapital;
    Activity activity;
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row every time rather than reusing convertView.
        View vi = activity.getLayoutInflater().inflate(R.layout.loanlistview, null);
        
        txtCapital = (TextView)vi.findViewById(R.id.Capital);
        txtPayment = (TextView)vi.findViewById(R.id.Payment);
        txtInterest = (TextView)vi.findViewById(R.id.Interest);
        txtPeriod = (TextView)vi.findViewById(R.id.Period);
        txtLeftCapital = (TextView)vi.findViewById(R.id.LeftCapital);
        
        LoanItem loanInfo = loanInfoList.get(position);
 
        // ID is the period number, shown as a plain integer; the amounts go through the shared
        // formatter.
        txtPeriod.setText(Integer.toString(loanInfo.ID));
        txtPayment.setText(Common.Format(loanInfo.Payment));
        txtCapital.setText(Common.Format(loanInfo.Capital));
        txtInterest.setText(Common.Format(loanInfo.Interest));
        txtLeftCapital.setText(Common.Format(loanInfo.LeftCapital));
        
        txtPeriod.setGravity(Gravity.RIGHT);
        txtPayment.setGravity(Gravity.RIGHT);
        txtCapital.setGravity(Gravity.RIGHT);
        txtInterest.setGravity(Gravity.RIGHT);
        txtLeftCapital.setGravity(Gravity.RIGHT);
        // Only the payment column is colored blue.
        txtPayment.setTextColor(Color.BLUE);
        return vi;
    }
}
