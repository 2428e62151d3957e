/*
 * Fills a grid with thirty square cells, one per challenge day, each showing its day number or a
 * check icon once the day counts as completed. The constructor reads the completed count from its
 * context, which must be a ChallengePlanView or the cast throws ClassCastException. It then builds
 * the day list before any view is requested. getView inflates a fresh cell on every call and does
 * not reuse convertView.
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

import com.lannoza.buttworkout.model.ChallengeDay;
import com.lannoza.buttworkout.view.ChallengePlanView;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

public class ChallengeGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds ChallengeDay objects for days 1 to 30 in order, so position 0 is day 1.
	 */
	private ArrayList days;
	private int completedDays;
	private static LayoutInflater inflater = null;

	public ChallengeGridAdapter(Context context) {
		super();
		this.context = context;
		this.completedDays = ((ChallengePlanView) this.context)
				.getCompletedDays();
		this.loadDays();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void loadDays() {
		days = new ArrayList();
		// Day number and duration get the same value, and no task list is attached.
		for (int i = 1; i <= 30; i++) {
			days.add(new ChallengeDay(i, i, null));
		}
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

		ChallengeGridHolder holder = new ChallengeGridHolder();
		View view = null;
		view = inflater.inflate(R.layout.item_challenge_one_day, null);
		// Width and height come from the same dimension, so every cell is square.
		int size=(int) context.getResources().getDimension(R.dimen.grid_view_row_height);
		view.setLayoutParams(new AbsListView.LayoutParams(
				size, size));
		holder.dayText = (TextView) view.findViewById(R.id.tvChallengeOneDay);
		holder.dayIcon = (ImageView) view.findViewById(R.id.imgChallengeOneDay);
		holder.dayText.setText(((ChallengeDay) days.get(position)).getDay()
				+ "");
		// Compares the zero-based position with the completed count. With completedDays = 3,
		// positions 0 to 3 (days 1 to 4) get the check icon and their number hidden.
		if (position <= completedDays) {
			holder.dayIcon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_check_finish));
			holder.dayText.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	public class ChallengeGridHolder {
		TextView dayText;
		ImageView dayIcon;
	}
}
