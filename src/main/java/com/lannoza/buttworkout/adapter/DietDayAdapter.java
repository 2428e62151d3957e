/*
 * Fills a grid with one square cell per entry of the given list, labelled by position. It recycles
 * convertView, keeping a DietDayHolder in the view's tag so the view lookups run once per inflated
 * cell.
 */
package com.lannoza.buttworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

public class DietDayAdapter extends BaseAdapter {
	private Context context;
	private ArrayList days;
	private static LayoutInflater inflater = null;

	public DietDayAdapter(Context context, ArrayList days) {
		super();
		this.context = context;
		this.days = days;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DietDayHolder holder;
		if (convertView == null) {
			holder = new DietDayHolder();
			convertView = inflater.inflate(R.layout.item_diet, null);
			
			holder.dayText = (TextView) convertView.findViewById(R.id.tv_diet_day_number);
			holder.dayIcon = (ImageView) convertView.findViewById(R.id.img_diet_icon);
			// The else branch below reads this tag back, so every inflated cell must get it here.
			convertView.setTag(holder);
		} else {
			holder = (DietDayHolder) convertView.getTag();
		}
		
		// Applied to new and recycled cells alike, so every cell takes the square size from
		// grid_view_diet_row_height.
		int size = (int) context.getResources().getDimension(
				R.dimen.grid_view_diet_row_height);
		convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));

		// The label is built from the position, not from the list entry: position 0 shows "Day 1"
		// and position 4 shows "Day 5".
		holder.dayText.setText("Day "+(position+1));
		return convertView;
	}

	public class DietDayHolder {
		TextView dayText;
		ImageView dayIcon;
	}
}
