package net.dorladex.www.daikuan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import net.dorladex.www.daikuan.adapter.HomeGridViewAdapter;

/**
 * Home screen: a grid of the app's tools. HomeGridViewAdapter starts each one by its position, so
 * names and images keep the adapter's order.
 */
public class MainActivity extends AppCompatActivity {

    int[] images = {R.drawable.ic_biz, R.drawable.ic_gjj, R.drawable.ic_group, R.drawable.ic_rate,
            R.drawable.ic_ability, R.drawable.ic_card, R.drawable.ic_news, R.drawable.ic_costs,
            R.drawable.ic_price, R.drawable.ic_calc, R.drawable.ic_car, R.drawable.ic_contact};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] names = getResources().getStringArray(R.array.homeNames);
        GridView gridView = (GridView)findViewById(R.id.gridView);
        gridView.setAdapter(new HomeGridViewAdapter(this, names, images));
    }
}
