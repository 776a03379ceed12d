/*
 * Unit tests for CalcManager and AbilityManager that run without any screen. Rates are yearly
 * fractions spread over monthly terms, so 0.12 works out to 0.01 a month. The tests check BenXi's
 * equal payments and BenJin's equal principal with interest on the remaining balance. They also
 * check that combined loans are the row-by-row sum of their parts, and that affordability adds the
 * cash to the loan that the payment can repay.
 */
package net.dorladex.www.daikuan.calc;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import net.dorladex.www.daikuan.model.AbilityInfo;
import net.dorladex.www.daikuan.model.BenJinInfo;
import net.dorladex.www.daikuan.model.BenXiInfo;
import net.dorladex.www.daikuan.model.LoanItem;

public class CalcManagerTest {

    /**
     * JUnit creates a new test instance for each method, so each test gets its own CalcManager.
     */
    private final CalcManager calc = new CalcManager();

    @Test
    public void benXiPaysEqualInstalmentsThatRepayTheLoan() {
        // At 0.12 a year the monthly rate is 0.01, so the first month's interest is 12000 * 0.01 =
        // 120 and the rest of the 1066.19 payment is principal.
        BenXiInfo info = calc.CalcBenXi(12000, 12, 0.12);
        assertEquals(1066.19, info.Payment, 0.005);
        assertEquals(info.Payment * 12 - 12000, info.Interest, 1e-6);
        assertEquals(12000 + info.Interest, info.Total, 1e-9);

        List<LoanItem> items = calc.GetLoanItemsBenXi(12000, 12, 0.12);
        assertEquals(12, items.size());
        assertEquals(1, items.get(0).ID);
        assertEquals(120, items.get(0).Interest, 1e-9);
        assertEquals(info.Payment - 120, items.get(0).Capital, 1e-9);
        double capital = 0;
        double interest = 0;
        // Every row pays the same amount, and the principal and interest summed over the rows give
        // back the loan and the total interest.
        for (LoanItem item : items) {
            assertEquals(info.Payment, item.Payment, 1e-9);
            capital += item.Capital;
            interest += item.Interest;
        }
        assertEquals(12000, capital, 1e-6);
        assertEquals(info.Interest, interest, 1e-6);
        assertEquals(0, items.get(11).LeftCapital, 1e-6);
    }

    @Test
    public void benJinRepaysEqualPrincipalWithInterestOnTheBalance() {
        // Principal is 12000 / 12 = 1000 a month, and interest falls by 1000 * 0.01 = 10 each
        // month, from 120 to 10. Payments therefore run from 1120 down to 1010, and interest
        // totals (120 + 10) * 12 / 2 = 780.
        BenJinInfo info = calc.CalcBenJin(12000, 12, 0.12);
        assertEquals(1120, info.FirstPayment, 1e-9);
        assertEquals(10, info.Decline, 1e-9);
        assertEquals(1010, info.LastPayment, 1e-9);
        assertEquals(780, info.Interest, 1e-9);
        assertEquals(12780, info.Total, 1e-9);

        List<LoanItem> items = calc.GetLoanItemsBenJin(12000, 12, 0.12);
        assertEquals(12, items.size());
        assertEquals(1120, items.get(0).Payment, 1e-9);
        assertEquals(1110, items.get(1).Payment, 1e-9);
        assertEquals(11000, items.get(0).LeftCapital, 1e-9);
        assertEquals(12, items.get(11).ID);
        assertEquals(1000, items.get(11).Capital, 1e-9);
        assertEquals(1010, items.get(11).Payment, 1e-9);
        assertEquals(0, items.get(11).LeftCapital, 1e-9);
    }

    @Test
    public void groupLoansAddTheirTwoParts() {
        BenXiInfo biz = calc.CalcBenXi(500000, 120, 0.049);
        BenXiInfo gjj = calc.CalcBenXi(300000, 120, 0.0325);
        // The arguments are both amounts, then both rates, then the term.
        BenXiInfo benXi = calc.CalcGroupBenXi(500000, 300000, 0.049, 0.0325, 120);
        assertEquals(800000, benXi.Loan, 0);
        assertEquals(120, benXi.Months);
        assertEquals(biz.Payment + gjj.Payment, benXi.Payment, 1e-9);
        assertEquals(biz.Interest + gjj.Interest, benXi.Interest, 1e-9);
        assertEquals(biz.Total + gjj.Total, benXi.Total, 1e-9);

        BenJinInfo bizJin = calc.CalcBenJin(500000, 120, 0.049);
        BenJinInfo gjjJin = calc.CalcBenJin(300000, 120, 0.0325);
        BenJinInfo benJin = calc.CalcGroupBenJin(500000, 300000, 0.049, 0.0325, 120);
        assertEquals(bizJin.FirstPayment + gjjJin.FirstPayment, benJin.FirstPayment, 1e-9);
        assertEquals(bizJin.Decline + gjjJin.Decline, benJin.Decline, 1e-9);
        assertEquals(bizJin.LastPayment + gjjJin.LastPayment, benJin.LastPayment, 1e-9);
        assertEquals(bizJin.Interest + gjjJin.Interest, benJin.Interest, 1e-9);
        assertEquals(bizJin.Total + gjjJin.Total, benJin.Total, 1e-9);
        assertEquals(800000, benJin.Loan, 0);

        List<LoanItem> bizItems = calc.GetLoanItemsBenJin(500000, 120, 0.049);
        // The commercial part is a BenJin schedule and the fund part a BenXi one.
        // GetLoanItemsGroup adds whatever two lists it is given row by row, with IDs running from
        // 1.
        List<LoanItem> gjjItems = calc.GetLoanItemsBenXi(300000, 120, 0.0325);
        List<LoanItem> items = calc.GetLoanItemsGroup(bizItems, gjjItems);
        assertEquals(120, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(i + 1, items.get(i).ID);
            assertEquals(bizItems.get(i).Payment + gjjItems.get(i).Payment, items.get(i).Payment, 1e-9);
            assertEquals(bizItems.get(i).Interest + gjjItems.get(i).Interest, items.get(i).Interest, 1e-9);
            assertEquals(bizItems.get(i).Capital + gjjItems.get(i).Capital, items.get(i).Capital, 1e-9);
            assertEquals(bizItems.get(i).LeftCapital + gjjItems.get(i).LeftCapital, items.get(i).LeftCapital, 1e-9);
        }
    }

    @Test
    public void abilityAddsCashToTheLoanThatThePaymentsRepay() {
        // Cash is 5000, the monthly payment 1000 over 12 months at 0.06, and the area 10. The loan
        // is whatever 1000 a month repays, so houseTotal minus the cash must give back a 1000
        // payment, and housePrice is houseTotal / 10.
        AbilityInfo info = AbilityManager.Calc(5000, 1000, 12, 0.06, 10);
        assertEquals(16618.93, info.houseTotal, 0.005);
        assertEquals(info.houseTotal / 10, info.housePrice, 1e-9);
        double loan = info.houseTotal - 5000;
        assertEquals(1000, calc.GetPaymentBenXi(loan, 12, 0.06), 1e-6);
    }
}
