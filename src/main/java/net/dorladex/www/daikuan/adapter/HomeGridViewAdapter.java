/*
 * Fills a grid of menu cells, each pairing a label with an image from two parallel arrays, and
 * makes every cell a launcher. The constructor stores the arrays and fetches a LayoutInflater from
 * the activity. getView then inflates one cell per position and attaches a click listener whose
 * switch maps that position to a screen or a web page. The count comes from the label array alone,
 * so the image array must be at least as long and index-aligned with it.
 */
package net.dorladex.www.daikuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.dorladex.www.daikuan.AbilityActivity;
import net.dorladex.www.daikuan.BizActivity;
import net.dorladex.www.daikuan.CalcActivity;
import net.dorladex.www.daikuan.CarActivity;
import net.dorladex.www.daikuan.ContactActivity;
import net.dorladex.www.daikuan.CostsActivity;
import net.dorladex.www.daikuan.GjjActivity;
import net.dorladex.www.daikuan.GroupActivity;
import net.dorladex.www.daikuan.MainActivity;
import net.dorladex.www.daikuan.PriceActivity;
import net.dorladex.www.daikuan.R;
import net.dorladex.www.daikuan.RateActivity;

public class HomeGridViewAdapter extends BaseAdapter {
	/**
	 * The inflater is static, so each new adapter replaces the one shared by all instances.
	 */
	public HomeGridViewAdapter(MainActivity mainActivity, String[] prgmNameList, int[] prgmImages){
		result = prgmNameList;
		context = mainActivity;
		imageId = prgmImages;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	String[] result;
	Context context;
	int[] imageId;
	private static LayoutInflater inflater=null;

	@Override
	public int getCount() {
		return result.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a menu entry; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    	// A new cell is inflated on every call, whether or not a recycled view is passed in.
    	View rowView = inflater.inflate(R.layout.menulist, null);
        TextView textView = (TextView) rowView.findViewById(R.id.textView1);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
        textView.setText(result[position]);
        imageView.setImageResource(imageId[position]);

        // The listener captures the final position, so reordering the arrays changes which screen
        // each label opens.
        rowView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Context context = view.getContext();

				Intent myIntent = null;
				// Positions 0 to 11 each have a case; a cell at position 12 or higher matches
				// none, so clicking it does nothing.
				switch (position) {
					case 0:
						myIntent = new Intent(context, BizActivity.class);
					    context.startActivity(myIntent);
						break;
					case 1:
						myIntent = new Intent(context, GjjActivity.class);
					    context.startActivity(myIntent);
						break;
					case 2:
						myIntent = new Intent(context, GroupActivity.class);
					    context.startActivity(myIntent);
						break;
					case 3:
						myIntent = new Intent(context, RateActivity.class);
					    context.startActivity(myIntent);
						break;
					case 4:
						myIntent = new Intent(context, AbilityActivity.class);
					    context.startActivity(myIntent);
						break;
					case 5:
						// Slots 5 and 6 hand a web address to whatever app handles ACTION_VIEW
						// instead of opening an in-app screen.
						Uri uri = Uri.parse("http://loans.example/Mobile/creditcard/");
						Intent it= new Intent(Intent.ACTION_VIEW,uri);
						context.startActivity(it);
						break;
					case 6:
						uri = Uri.parse("http://loans.example/Mobile/");
						it= new Intent(Intent.ACTION_VIEW,uri);
						context.startActivity(it);
						break;
					case 7:
						myIntent = new Intent(context, CostsActivity.class);
					    context.startActivity(myIntent);
						break;
					case 8:
						myIntent = new Intent(context, PriceActivity.class);
					    context.startActivity(myIntent);
						break;
					case 9:
						myIntent = new Intent(context, CalcActivity.class);
					    context.startActivity(myIntent);
						break;
					case 10:
						myIntent = new Intent(context, CarActivity.class);
					    context.startActivity(myIntent);
						break;
					case 11:
						myIntent = new Intent(context, ContactActivity.class);
					    context.startActivity(myIntent);
						break;	
				}
			}
        });
        return rowView;
	}

}
