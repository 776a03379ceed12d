/*
 * Computes loan repayment figures for two methods: the same total payment every month (BenXi) and
 * the same principal every month (BenJin). Each method is offered as a summary or as a
 * month-by-month list of LoanItem rows. Every method divides the annual rate by 12 to get a
 * monthly rate. The Group methods run the single-loan calculation once for each of two loans over
 * the same term and add the results field by field. The class keeps no state, so the calls can
 * come in any order.
 */
package net.dorladex.www.daikuan.calc;

import java.util.ArrayList;
import java.util.List;

import net.dorladex.www.daikuan.model.BenJinInfo;
import net.dorladex.www.daikuan.model.BenXiInfo;
import net.dorladex.www.daikuan.model.LoanItem;

public class CalcManager {
	
		
	/**
	 * Each month repays loan/months of principal plus interest on the balance still owed. Example:
	 * loan 12000 over 12 months at rate 0.06 gives a monthly rate of 0.005. The first payment is
	 * 1000+60=1060 and the second is 1055, so Decline is 5. The last payment is 1005 and total
	 * interest is 390. With months equal to 1, Decline is never set.
	 */
	public BenJinInfo CalcBenJin(double loan, int months, double rate){
		BenJinInfo benJinInfo = new BenJinInfo();
		benJinInfo.Loan = loan;
		benJinInfo.Months = months;
		
		double monthRate = rate/12;
		double monthPayBenJin = loan/months;
		double interest = 0;
		
		for (int i = 1; i <= months; i++) {
			double monthPayBenXi = (loan - monthPayBenJin * (i-1)) * monthRate;
			double repay = monthPayBenJin + monthPayBenXi;
			if (i==1){
				benJinInfo.FirstPayment = repay;
			}
			if (i == 2){
				benJinInfo.Decline = benJinInfo.FirstPayment - repay;
			}
			if (i == months)
				benJinInfo.LastPayment = repay;
			interest += monthPayBenXi;
		}
		
		benJinInfo.Interest = interest;
		benJinInfo.Total = loan + interest;
		return benJinInfo;
	}
		

	/**
	 * Months is copied rather than added, because both loans share the term.
	 */
	public BenXiInfo CalcGroupBenXi(double loanBiz, double loanGjj, double rateBiz, double rateGjj, int months){
		BenXiInfo bizBenxi = CalcBenXi(loanBiz, months, rateBiz);
		BenXiInfo gjjBenxi = CalcBenXi(loanGjj, months, rateGjj);
		BenXiInfo groupBenxi = new BenXiInfo();
		groupBenxi.Loan = bizBenxi.Loan + gjjBenxi.Loan;
		groupBenxi.Months = months;
		groupBenxi.Payment = bizBenxi.Payment + gjjBenxi.Payment;
		groupBenxi.Total = bizBenxi.Total + gjjBenxi.Total;
		groupBenxi.Interest = bizBenxi.Interest + gjjBenxi.Interest;
		
		return groupBenxi;
	}
	
	public BenJinInfo CalcGroupBenJin(double loanBiz, double loanGjj, double rateBiz, double rateGjj, int months){
		BenJinInfo bizBenjin = CalcBenJin(loanBiz, months, rateBiz);
		BenJinInfo gjjBenjin = CalcBenJin(loanGjj, months, rateGjj);
		BenJinInfo groupBenjin = new BenJinInfo();
		
		groupBenjin.Decline = bizBenjin.Decline + gjjBenjin.Decline;
		groupBenjin.FirstPayment = bizBenjin.FirstPayment + gjjBenjin.FirstPayment;
		groupBenjin.LastPayment = bizBenjin.LastPayment + gjjBenjin.LastPayment;
		groupBenjin.Decline = bizBenjin.Decline + gjjBenjin.Decline;
		groupBenjin.Loan = bizBenjin.Loan + gjjBenjin.Loan;
		groupBenjin.Months = months;
		groupBenjin.Interest = bizBenjin.Interest + gjjBenjin.Interest;
		groupBenjin.Total = bizBenjin.Total + gjjBenjin.Total;
		
		return groupBenjin;
	}
	
	/**
	 * @param loan - 贷款总金额
	 * @param months - 贷款月数
	 * @param rate - 贷款年利率
	 */
	public BenXiInfo CalcBenXi(double loan, int months, double rate){
		// The payment comes from the closed formula, while total interest comes from replaying the
		// schedule.
		double monthRate = rate/12;
		double repay = GetPaymentBenXi(loan, months, rate);
		BenXiInfo benXiInfo = new BenXiInfo();
		benXiInfo.Loan = loan;
		benXiInfo.Months = months;
		benXiInfo.Payment = repay;
		benXiInfo.Interest = getTotalInterest(months, monthRate, loan, repay);
		benXiInfo.Total = benXiInfo.Loan + benXiInfo.Interest;
		return benXiInfo;
	}

	/**
	 * Each month's interest is charged on the remaining balance, and the rest of the payment
	 * reduces it, so the balance reaches about zero after the last month.
	 */
	private double getTotalInterest(int months, double monthRate, double loan, double repay) {
		double totalInterest = 0;
		double LeftC = loan;
		for (int i = 1; i <= months; i++) {
			double interest = LeftC*monthRate;
			double captial = repay - interest;
			LeftC -= captial;
			totalInterest += interest;
		}
		
		return totalInterest;
	}

	public double GetPaymentBenXi(double loan, int months, double rate) {
		double monthRate = rate/12;
		// Uses P*r*(1+r)^n/((1+r)^n-1). Example: 12000 over 12 months at 0.06 gives r=0.005 and
		// (1+r)^12≈1.06168, so the payment is about 1032.80. A zero rate makes this 0/0, which
		// gives NaN.
		double repay = loan*monthRate*Math.pow(1+monthRate, months)/(Math.pow(1+monthRate, months)-1);
		return repay;
	}

	public List<LoanItem> GetLoanItemsBenXi(double loan, int months, double rate) {
		List<LoanItem> loanItemList = new ArrayList<LoanItem>();
		
		double payment = GetPaymentBenXi(loan, months, rate);
		double monthRate = rate/12;
		
		double LeftC = loan;
		// Runs the same loop as getTotalInterest but records each month. LeftCapital can end a
		// tiny amount off zero because of floating-point rounding.
		for (int i = 1; i <= months; i++) {
			LoanItem loanItem = new LoanItem();
			loanItem.ID = i;
			
			loanItem.Payment = payment;
			
			double interest = LeftC*monthRate;
			loanItem.Interest = interest;
			
			double captial = payment - interest;
			loanItem.Capital = captial;
			
			LeftC -= captial;
			loanItem.LeftCapital = LeftC;

			loanItemList.add(loanItem);
		}

		return loanItemList;
	}
		
	public List<LoanItem> GetLoanItemsBenJin(double loan, int months, double rate) {
		List<LoanItem> loanItemList = new ArrayList<LoanItem>();
		
		double monthRate = rate/12;
		double monthPayBenJin = loan/months;
		
		double leftBJ = loan;
		for (int i = 1; i <= months; i++) {
			LoanItem loanItem = new LoanItem();
			loanItem.ID = i;
			
			loanItem.Capital = monthPayBenJin;
			
			double interest = leftBJ*monthRate;
			loanItem.Interest = interest;
			
			loanItem.Payment = interest + monthPayBenJin;
			
			// The balance is recomputed from the loan rather than decremented, and the interest
			// above used the balance from before this month's principal. In the 12000 example,
			// month 1 has interest 60 and leaves 11000.
			leftBJ = loan - monthPayBenJin*i;
			loanItem.LeftCapital = leftBJ;

			loanItemList.add(loanItem);
		}

		return loanItemList;
	}
	
	public List<LoanItem> GetLoanItemsGroup(List<LoanItem> bizLoanItems, List<LoanItem> gjjLoanItems){
		List<LoanItem> loanItemList = new ArrayList<LoanItem>();
		// The row count comes from the first list, so the second list needs at least as many rows
		// or get throws. Each row's ID is taken from the first list.
		int length = bizLoanItems.size();
		for (int i = 0; i < length; i++) {
			LoanItem loanItem = new LoanItem();
			loanItem.ID = bizLoanItems.get(i).ID;
			loanItem.Payment = bizLoanItems.get(i).Payment + gjjLoanItems.get(i).Payment;
			loanItem.Interest = bizLoanItems.get(i).Interest + gjjLoanItems.get(i).Interest;
			loanItem.Capital = bizLoanItems.get(i).Capital + gjjLoanItems.get(i).Capital;
			loanItem.LeftCapital = bizLoanItems.get(i).LeftCapital + gjjLoanItems.get(i).LeftCapital;

			loanItemList.add(loanItem);
		}
		
		return loanItemList;
	}
}
