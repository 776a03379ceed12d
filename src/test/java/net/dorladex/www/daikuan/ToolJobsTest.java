/*
 * Exercises the non-loan tools opened from the home grid: affordability, taxes and fees, house
 * price, the rate table, the calculator and the contact page. Values are typed in through the
 * Screens helpers, and results are compared as formatted text with their unit. The rate table and
 * contact page are checked by collecting every TextView's text under the window with shown.
 */
package net.dorladex.www.daikuan;

import static net.dorladex.www.daikuan.Screens.click;
import static net.dorladex.www.daikuan.Screens.open;
import static net.dorladex.www.daikuan.Screens.select;
import static net.dorladex.www.daikuan.Screens.text;
import static net.dorladex.www.daikuan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home grid's other tools, each opened from the grid. */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

    /** Every text shown under view, in layout order. */
    private static List<String> shown(View view) {
        // Walks the view tree depth first, so texts come out in child order. A TextView ends its
        // branch, and views that are neither TextViews nor groups add nothing.
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView)view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup)view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void affordability() {
        Activity ability = open(4);
        type(ability, R.id.txtCash, "200000");
        type(ability, R.id.txtPayment, "5000");
        select(ability, R.id.spYears, 20);
        type(ability, R.id.txtRate, "4.9");
        type(ability, R.id.txtArea, "100");
        click(ability, R.id.btnCalc);
        // Cash of 200000 plus the loan that 5000 a month repays over 20 years at 4.9% gives
        // 964007.25; divided by the area of 100, that is 9640.07 per unit.
        assertEquals("964007.25 元", text(ability, R.id.txtTotal));
        assertEquals("9640.07 元", text(ability, R.id.txtPrice));
    }

    @Test
    public void taxesAndFees() {
        Activity costs = open(7);
        type(costs, R.id.txtPrice, "10000");
        type(costs, R.id.txtArea, "90");
        click(costs, R.id.btnCalc);
        // 10000 * 90 = 900000, and the fees are 1.5%, 0.05%, 0.025%, 0.3% and 0.3% of it, so 13500
        // + 450 + 225 + 2700 + 2700 = 19575.
        assertEquals("900000 元", text(costs, R.id.txtTotal));
        assertEquals("13500 元", text(costs, R.id.txtDeedTax));
        assertEquals("450 元", text(costs, R.id.txtStampduty));
        assertEquals("225 元", text(costs, R.id.txtBizFee));
        assertEquals("2700 元", text(costs, R.id.txtNotary));
        assertEquals("2700 元", text(costs, R.id.txtRightTax));
        assertEquals("19575 元", text(costs, R.id.txtCosts));
    }

    @Test
    public void housePrice() {
        Activity price = open(8);
        type(price, R.id.txtPrice, "20000");
        type(price, R.id.txtArea, "100");
        type(price, R.id.txtDiscount, "100000");
        select(price, R.id.spMortgage, 7);
        click(price, R.id.btnCalc);
        // 20000 * 100 = 2000000, less the 100000 discount, is 1900000, or 19000 per unit. Mortgage
        // position 7 splits this into 570000 down and a 1330000 loan, that is 30% and 70%.
        assertEquals("1900000 元", text(price, R.id.txtTotal));
        assertEquals("19000 元", text(price, R.id.txtFinalPrice));
        assertEquals("570000 元", text(price, R.id.txtDownpay));
        assertEquals("1330000 元", text(price, R.id.txtLoan));

        select(price, R.id.spMortgage, 8);
        // Changing the mortgage selection clears the previous results.
        assertEquals("", text(price, R.id.txtTotal));
        assertEquals("", text(price, R.id.txtLoan));

        type(price, R.id.txtDiscount, "");
        click(price, R.id.btnCalc);
        // An empty discount is written back as 0, and mortgage position 8 lends 1600000 of the
        // 2000000, or 80%.
        assertEquals("0", text(price, R.id.txtDiscount));
        assertEquals("2000000 元", text(price, R.id.txtTotal));
        assertEquals("1600000 元", text(price, R.id.txtLoan));

        // A lone dot is treated like an empty discount, not as an input error.
        type(price, R.id.txtDiscount, ".");
        click(price, R.id.btnCalc);
        assertEquals("0", text(price, R.id.txtDiscount));
        assertEquals("2000000 元", text(price, R.id.txtTotal));
    }

    @Test
    public void rateTableShowsTheRates() {
        List<String> texts = shown(open(3).getWindow().getDecorView());
        for (String rate : new String[] {"4.35%", "4.75%", "4.9%", "2.75%", "3.25%"}) {
            assertTrue(rate, texts.contains(rate));
        }
    }

    @Test
    public void calculator() {
        Activity calc = open(9);
        type(calc, R.id.txtNum1, "7.5");
        type(calc, R.id.txtNum2, "2");
        int[] buttons = {R.id.btnAdd, R.id.btnSub, R.id.btnMul, R.id.btnDiv};
        // Format strips trailing zeros, so 7.5 * 2 shows as 15.
        String[] results = {"9.5", "5.5", "15", "3.75"};
        for (int i = 0; i < buttons.length; i++) {
            click(calc, buttons[i]);
            assertEquals(results[i], text(calc, R.id.txtResult));
        }
    }

    @Test
    public void contactShowsTheWebAddress() {
        assertTrue(shown(open(11).getWindow().getDecorView()).contains("http://loans.example/Mobile/"));
    }
}
