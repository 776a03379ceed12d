package net.dorladex.www.daikuan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Loan rate table; its layout holds the rates that the other screens start with.
 */
public class RateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
    }
}
