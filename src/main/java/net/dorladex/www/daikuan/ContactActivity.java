/*
 * Shows the static contact layout, which holds the app's web address; the screen only inflates
 * that layout.
 */
package net.dorladex.www.daikuan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Contact page with the app's web address.
 */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }
}
