package net.dorladex.www.daikuan.calc;

import net.dorladex.www.daikuan.model.AbilityInfo;

public class AbilityManager {
	/**
	 * @param initCost 入场资金 - initCost(元)
	 * @param month 月还款 - month(元)
	 * @param months 贷款年限 - months(月)
	 * @param rate 贷款年利率 - rate
	 * @param area 面积
	 */
	public static AbilityInfo Calc(double initCost, double month, int months, double rate, double area){
		// rate is an annual fraction (0.06, not 6); a zero rate gives 0/0 and a NaN result.
		double monthRate = rate/12;
		double temp1 = Math.pow(1 + monthRate, months) - 1;
		double temp2 = monthRate * Math.pow(1+monthRate, months);
		// Loan that months equal payments repay: 1000 monthly for 12 months at 0.06 gives about
		// 11618.93.
		double loan = month * temp1 / temp2;
		double cost = initCost+loan;
		return new AbilityInfo(cost, cost/area);
	}
}
