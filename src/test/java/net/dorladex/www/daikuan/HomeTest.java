/*
 * Checks that each of the twelve home grid items starts the expected screen. For each position it
 * clicks the item and reads the intent Robolectric recorded. For an activity entry it compares the
 * target class and builds that activity with the intent; for a null entry it expects a view intent
 * for a web page.
 */
package net.dorladex.www.daikuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachGridItemStartsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView)main.findViewById(R.id.gridView);
        // Entries follow the grid's position order; null marks positions 5 and 6, which open a web
        // page rather than an activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[] {BizActivity.class, GjjActivity.class,
                GroupActivity.class, RateActivity.class, AbilityActivity.class, null, null, CostsActivity.class,
                PriceActivity.class, CalcActivity.class, CarActivity.class, ContactActivity.class};
        assertEquals(12, grid.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                // Position 5 opens its own credit card page, while position 6 opens the site's
                // base page.
                String page = i == 5 ? "http://loans.example/Mobile/creditcard/" : "http://loans.example/Mobile/";
                assertEquals(page, started.getDataString());
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                // Building the screen with the very intent the grid sent checks that it starts
                // from what it is given.
                assertNotNull(Robolectric.buildActivity(screens[i], started).setup().get());
            }
        }
    }
}
