/*
 * Checks rules shared across the screens through the Screens helpers. Switching the repayment
 * radio clears the results and swaps the visible rows, and the first term position means six
 * months. A report opened before any calculation is empty, and reset restores each screen's
 * defaults. Every required field rejects empty and non-numeric input with its own toast and takes
 * focus. Each case opens its screens fresh from the home grid, so no state carries over between
 * them.
 */
package net.dorladex.www.daikuan;

import static net.dorladex.www.daikuan.Screens.click;
import static net.dorladex.www.daikuan.Screens.follow;
import static net.dorladex.www.daikuan.Screens.open;
import static net.dorladex.www.daikuan.Screens.select;
import static net.dorladex.www.daikuan.Screens.text;
import static net.dorladex.www.daikuan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the screens rest on: the repayment switch, the term, reset, and empty or non-numeric
 * fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    @Test
    public void radioSwitchClearsResultsAndShowsTheMethodsRows() {
        Activity biz = open(0);
        type(biz, R.id.txtLoan, "50");
        click(biz, R.id.btnCalc);
        assertEquals(View.GONE, biz.findViewById(R.id.rowDecline).getVisibility());
        assertEquals("每月还款", text(biz, R.id.txtViewPayment));

        click(biz, R.id.rBtnBenJin);
        // Switching the method clears the shown payment, so the old BenXi result does not stay on
        // screen under the BenJin label.
        assertEquals("", text(biz, R.id.txtPayment));
        assertEquals("首期还款", text(biz, R.id.txtViewPayment));
        assertEquals(View.VISIBLE, biz.findViewById(R.id.rowDecline).getVisibility());
        assertEquals(View.VISIBLE, biz.findViewById(R.id.rowLastPayment).getVisibility());

        // The report follows the method of the last calculation, not the switch.
        click(biz, R.id.btnReport);
        // No calculation ran after the switch, so the report still carries the BenXi label.
        assertEquals("每月还款", text(follow(biz), R.id.txtViewPayment));

        click(biz, R.id.rBtnBenXi);
        assertEquals("每月还款", text(biz, R.id.txtViewPayment));
        assertEquals(View.GONE, biz.findViewById(R.id.rowLastPayment).getVisibility());
    }

    @Test
    public void firstTermIsSixMonths() {
        Activity car = open(10);
        type(car, R.id.txtLoan, "12");
        // Position 0 of the term spinner is six months, while positions 3, 10 and 20 give 36, 120
        // and 240 months in the other tests.
        select(car, R.id.spYears, 0);
        click(car, R.id.btnCalc);
        assertEquals("6 月", text(car, R.id.txtMonths));
        click(car, R.id.btnReport);
        assertEquals(6, ((ListView)follow(car).findViewById(R.id.detailLV)).getAdapter().getCount());
    }

    @Test
    public void reportBeforeAnyCalculationOpensEmpty() {
        Activity gjj = open(1);
        click(gjj, R.id.btnReport);
        Activity report = follow(gjj);
        // With nothing calculated, the report shows a zero loan and an empty schedule instead of
        // failing.
        assertEquals("0", text(report, R.id.txtLoan));
        assertEquals(0, ((ListView)report.findViewById(R.id.detailLV)).getAdapter().getCount());
    }

    @Test
    public void resetRestoresTheDefaults() {
        // grid position, rate field, its default, default term position
        Object[][] screens = {
                {0, R.id.txtRate, "4.9", 10}, {1, R.id.txtRate, "3.25", 10},
                {2, R.id.txtGjjRate, "3.25", 10}, {10, R.id.txtRate, "4.9", 3}};
        for (Object[] s : screens) {
            Activity screen = open((Integer)s[0]);
            // Every field, the rate included, is overwritten with 1, and the term and method are
            // changed, so the reset must restore each one.
            fillAll(screen, "1");
            click(screen, R.id.rBtnBenJin);
            select(screen, R.id.spYears, 1);
            click(screen, R.id.btnCalc);
            click(screen, R.id.btnReset);
            assertEquals(s[2], text(screen, (Integer)s[1]));
            assertEquals(s[3], ((Spinner)screen.findViewById(R.id.spYears)).getSelectedItemPosition());
            assertEquals("", text(screen, R.id.txtTotal));
            assertEquals(View.GONE, screen.findViewById(R.id.rowDecline).getVisibility());
            assertTrue(((RadioButton)screen.findViewById(R.id.rBtnBenXi)).isChecked());
        }
        // The combined screen has two rates; this checks that the commercial rate is restored and
        // the amount emptied.
        Activity group = open(2);
        click(group, R.id.btnReset);
        assertEquals("4.9", text(group, R.id.txtBizRate));
        assertEquals("", text(group, R.id.txtBizLoan));

        Activity price = open(8);
        fillAll(price, "1");
        select(price, R.id.spMortgage, 3);
        click(price, R.id.btnCalc);
        click(price, R.id.btnReset);
        assertEquals("", text(price, R.id.txtDiscount));
        assertEquals("", text(price, R.id.txtTotal));
        assertEquals(0, ((Spinner)price.findViewById(R.id.spMortgage)).getSelectedItemPosition());
    }

    @Test
    public void emptyOrNonNumericFieldShowsItsMessageAndTakesFocus() {
        Object[][] cases = {
                {0, R.id.txtLoan, "请输入贷款金额"}, {0, R.id.txtRate, "请输入贷款利率"},
                {1, R.id.txtLoan, "请输入贷款金额"}, {1, R.id.txtRate, "请输入贷款利率"},
                {2, R.id.txtBizLoan, "请输入商业贷款金额"}, {2, R.id.txtGjjLoan, "请输入公积金贷款金额"},
                {2, R.id.txtBizRate, "请输入商业贷款利率"}, {2, R.id.txtGjjRate, "请输入公积金贷款利率"},
                {10, R.id.txtRate, "请输入贷款利率"}, {4, R.id.txtCash, "请输入现月资金"},
                {4, R.id.txtPayment, "请输入预计月供"}, {4, R.id.txtRate, "请输入贷款利率"},
                {7, R.id.txtPrice, "请输入房屋单价"}, {7, R.id.txtArea, "请输入房屋面积"},
                {8, R.id.txtPrice, "请输入房屋单价"}, {8, R.id.txtArea, "请输入房屋面积"},
                {4, R.id.txtArea, "请输入房屋面积"}, {9, R.id.txtNum1, "请输入第一个数"},
                {9, R.id.txtNum2, "请输入第二个数"}, {10, R.id.txtLoan, "请输入贷款金额"}};
        // Both the empty string and a lone dot fail Double.parseDouble, so each case runs twice,
        // each time on a fresh screen.
        for (Object[] c : cases) for (String entry : new String[] {"", "."}) {
            Activity screen = open((Integer)c[0]);
            List<EditText> fields = fillAll(screen, "1");
            EditText field = (EditText)screen.findViewById((Integer)c[1]);
            field.setText(entry);
            // Focus first goes to some other field, so the isFocused check shows that the screen
            // itself moved focus to the bad field. Index 1 is used when the bad field is the first
            // one.
            fields.get(fields.get(0) == field ? 1 : 0).requestFocus();
            click(screen, buttonOf(screen));
            // The toast text carries one space on each side of the message.
            assertEquals(" " + c[2] + " ", ShadowToast.getTextOfLatestToast());
            assertTrue(c[2].toString(), field.isFocused());
        }
    }

    private static int buttonOf(Activity screen) {
        // The calculator has no btnCalc; its add button runs the same field checks.
        return screen instanceof CalcActivity ? R.id.btnAdd : R.id.btnCalc;
    }

    /** Types text into every field of the screen; returns the fields. */
    private static List<EditText> fillAll(Activity screen, String text) {
        List<EditText> fields = new ArrayList<EditText>();
        // getFocusables on the decor view collects the screen's focusable views; only the
        // EditTexts among them are filled and returned, in that order.
        for (View view : screen.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) {
            if (view instanceof EditText) {
                ((EditText)view).setText(text);
                fields.add((EditText)view);
            }
        }
        return fields;
    }
}
