package net.dorladex.www.daikuan;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test-scope stand-in for Android's text toast view. Robolectric gives a text toast no view, where
 * Android gives an app that targets below SDK 30 one holding a TextView with id
 * android.R.id.message, which ToastDialog colours. Registered for all runs in
 * robolectric.properties; Robolectric's own toast record (ShadowToast) still works.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
