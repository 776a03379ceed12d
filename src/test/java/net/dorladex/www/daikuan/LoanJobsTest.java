/*
 * Runs the four loan screens end to end from the home grid: commercial at position 0, housing fund
 * at 1, combined at 2 and car at 10. Each test types an amount in units of ten thousand and
 * calculates with the BenXi method first. It then switches to BenJin and opens the report the
 * screen starts, checking that the report shows the screen's figures without the unit.
 */
package net.dorladex.www.daikuan;

import static net.dorladex.www.daikuan.Screens.click;
import static net.dorladex.www.daikuan.Screens.follow;
import static net.dorladex.www.daikuan.Screens.open;
import static net.dorladex.www.daikuan.Screens.select;
import static net.dorladex.www.daikuan.Screens.text;
import static net.dorladex.www.daikuan.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.dorladex.www.daikuan.model.LoanItem;

/** The four loan screens and their reports, each opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {

    private static void assertResults(Activity screen, String payment, String interest, String total) {
        assertEquals(payment, text(screen, R.id.txtPayment));
        assertEquals(interest, text(screen, R.id.txtInterest));
        assertEquals(total, text(screen, R.id.txtTotal));
    }

    /**
     * BenJin results: the first payment, the fixed monthly decline and the last payment.
     */
    private static void assertBenJin(Activity screen, String first, String decline, String last) {
        assertEquals(first, text(screen, R.id.txtPayment));
        assertEquals(decline, text(screen, R.id.txtDecline));
        assertEquals(last, text(screen, R.id.txtLastPayment));
    }

    private static ListView schedule(Activity report) {
        return (ListView)report.findViewById(R.id.detailLV);
    }

    /**
     * 50 becomes 500000 over the default 120 months at the default 4.9%.
     */
    @Test
    public void commercialLoanWithReport() {
        Activity biz = open(0);
        type(biz, R.id.txtLoan, "50");
        click(biz, R.id.btnCalc);
        assertEquals("500000 元", text(biz, R.id.txtLoan2));
        assertEquals("120 月", text(biz, R.id.txtMonths));
        assertResults(biz, "5278.87 元", "133464.37 元", "633464.37 元");

        click(biz, R.id.btnReport);
        Activity report = follow(biz);
        assertEquals("500000", text(report, R.id.txtLoan));
        assertEquals("4.9 %", text(report, R.id.txtRate));
        assertResults(report, "5278.87", "133464.37", "633464.37");
        // rowPayments stays hidden for a BenXi report and is visible for BenJin, as the second
        // report below checks.
        assertEquals(View.GONE, report.findViewById(R.id.rowPayments).getVisibility());
        ListView rows = schedule(report);
        assertEquals(120, rows.getAdapter().getCount());
        View last = rows.getAdapter().getView(119, null, rows);
        assertEquals("120", ((TextView)last.findViewById(R.id.Period)).getText().toString());
        // The last schedule row must leave no capital, within a cent.
        assertEquals(0, ((LoanItem)rows.getAdapter().getItem(119)).LeftCapital, 0.01);

        click(biz, R.id.rBtnBenJin);
        click(biz, R.id.btnCalc);
        // Principal is 500000 / 120 = 4166.67 a month. The first payment adds a month's interest
        // on the full loan, 500000 * 0.049 / 12 = 2041.67, giving 6208.33. Each month the payment
        // drops by 4166.67 * 0.049 / 12 = 17.01, so the last is 4166.67 + 17.01 = 4183.68.
        assertBenJin(biz, "6208.33 元", "17.01 元", "4183.68 元");
        assertEquals("123520.83 元", text(biz, R.id.txtInterest));
        assertEquals("623520.83 元", text(biz, R.id.txtTotal));

        click(biz, R.id.btnReport);
        report = follow(biz);
        assertBenJin(report, "6208.33", "17.01", "4183.68");
        assertEquals(View.VISIBLE, report.findViewById(R.id.rowPayments).getVisibility());
    }

    @Test
    public void housingFundLoan() {
        Activity gjj = open(1);
        type(gjj, R.id.txtLoan, "30");
        click(gjj, R.id.btnCalc);
        assertResults(gjj, "2931.57 元", "51788.5 元", "351788.5 元");

        click(gjj, R.id.rBtnBenJin);
        // Term position 20 gives 240 months. The first payment is 300000 / 240 = 1250 of principal
        // plus 300000 * 0.0325 / 12 = 812.5 of interest, or 2062.5, and the decline is 1250 *
        // 0.0325 / 12 = 3.39.
        select(gjj, R.id.spYears, 20);
        click(gjj, R.id.btnCalc);
        assertEquals("240 月", text(gjj, R.id.txtMonths));
        assertBenJin(gjj, "2062.5 元", "3.39 元", "1253.39 元");
        assertEquals("97906.25 元", text(gjj, R.id.txtInterest));

        click(gjj, R.id.btnReport);
        Activity report = follow(gjj);
        assertEquals("3.25 %", text(report, R.id.txtRate));
        assertBenJin(report, "2062.5", "3.39", "1253.39");
        assertEquals(240, schedule(report).getAdapter().getCount());
    }

    @Test
    public void combinedLoanReportSumsBothParts() {
        Activity group = open(2);
        type(group, R.id.txtBizLoan, "50");
        type(group, R.id.txtGjjLoan, "30");
        click(group, R.id.btnCalc);
        assertEquals("800000 元", text(group, R.id.txtLoan2));
        assertResults(group, "8210.44 元", "185252.88 元", "985252.88 元");

        click(group, R.id.rBtnBenJin);
        click(group, R.id.btnCalc);
        // The combined BenJin figures add the two parts: 6208.33 from the commercial 500000 plus
        // 2500 + 812.5 = 3312.5 from the 300000 fund part gives 9520.83.
        assertEquals("9520.83 元", text(group, R.id.txtPayment));
        assertEquals("6690.45 元", text(group, R.id.txtLastPayment));
        assertEquals("172677.08 元", text(group, R.id.txtInterest));

        click(group, R.id.btnReport);
        Activity report = follow(group);
        assertEquals("9520.83", text(report, R.id.txtPayment));
        ListView rows = schedule(report);
        assertEquals(120, rows.getAdapter().getCount());
        LoanItem first = (LoanItem)rows.getAdapter().getItem(0);
        // The first row's principal is each part's equal monthly share added together.
        assertEquals(500000.0 / 120 + 300000.0 / 120, first.Capital, 1e-6);
        assertEquals(9520.83, first.Payment, 0.01);
    }

    @Test
    public void carLoan() {
        Activity car = open(10);
        type(car, R.id.txtLoan, "12");
        click(car, R.id.btnCalc);
        assertEquals("36 月", text(car, R.id.txtMonths));
        assertResults(car, "3591.12 元", "9280.41 元", "129280.41 元");

        click(car, R.id.rBtnBenJin);
        click(car, R.id.btnCalc);
        // 12 becomes 120000 over 36 months: 3333.33 principal plus 120000 * 0.049 / 12 = 490
        // interest is 3823.33. Total interest is 490 * 37 / 2 = 9065, which Format shows with no
        // decimals.
        assertEquals("3823.33 元", text(car, R.id.txtPayment));
        assertEquals("3346.94 元", text(car, R.id.txtLastPayment));
        assertEquals("9065 元", text(car, R.id.txtInterest));

        click(car, R.id.btnReport);
        Activity report = follow(car);
        assertEquals("3823.33", text(report, R.id.txtPayment));
        assertEquals(36, schedule(report).getAdapter().getCount());
    }
}
