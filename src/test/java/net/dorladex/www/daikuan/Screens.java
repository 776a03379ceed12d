package net.dorladex.www.daikuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does: opens screens from the home grid and follows the intents that
 * the screens start.
 */
class Screens {

    /** Opens the home screen and clicks the grid item at position; returns the screen it starts. */
    static Activity open(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView)main.findViewById(R.id.gridView)).getChildAt(position).performClick();
        return follow(main);
    }

    /** Builds the activity that from started last, with its intent. */
    static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity screen, int id, String text) {
        ((TextView)screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void select(Activity screen, int id, int position) {
        ((AdapterView<?>)screen.findViewById(id)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity screen, int id) {
        return ((TextView)screen.findViewById(id)).getText().toString();
    }
}
