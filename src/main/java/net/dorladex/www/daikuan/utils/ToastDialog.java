/*
 * Shows a short, screen-centered toast with red text on white for the given message and Context.
 */
package net.dorladex.www.daikuan.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastDialog {

    public static void Show(String msg,Context ctx)
    {
        Toast t = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        // Finds the platform's message TextView in the toast's default view so its text can be
        // recolored.
        TextView tv = (TextView)t.getView().findViewById(android.R.id.message);
        tv.setTextColor(Color.RED);
        t.getView().setBackgroundColor(Color.WHITE);
        t.show();
    }

}
