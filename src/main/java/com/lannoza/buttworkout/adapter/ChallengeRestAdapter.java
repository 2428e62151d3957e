/*
 * Lists one challenge day's exercises, each row showing a name, a duration and a status icon.
 * Exercises before the current one are marked finished, and the current one gets an arrow. The
 * constructor reads the day id, plan path and selected index from its context, which must be a
 * ChallengeOneDayActionActivity. The exercise list passed in is held as given, so getCount follows
 * its current size.
 */
package com.lannoza.buttworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoza.buttworkout.model.Exercise;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.buttworkout.view.ChallengeOneDayActionActivity;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

public class ChallengeRestAdapter extends BaseAdapter {
	private Context context;
	private int dayNumber;
	private String title;
	/**
	 * Copied once in the constructor, so a later change of the selected index in the activity is
	 * not seen here.
	 */
	private int currentIndex;
	private ArrayList exercises;
	private static LayoutInflater inflater = null;

	public ChallengeRestAdapter(Context context, ArrayList objects) {
		super();
		this.context = context;
		this.dayNumber = ((ChallengeOneDayActionActivity) this.context)
				.getDayId();
		this.title = ((ChallengeOneDayActionActivity) this.context)
				.getPlanPath();
		this.currentIndex = ((ChallengeOneDayActionActivity) this.context)
				.getSelectedIndex();
		this.exercises = objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return exercises.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChallengeRestHolder holder = new ChallengeRestHolder();
		View view = null;
		view = inflater.inflate(R.layout.item_exercise_in_rest_view, null);
		holder.nameText = (TextView) view
				.findViewById(R.id.tvExerciseNameInRestView);
		holder.timeText = (TextView) view.findViewById(R.id.tvTimeInRestView);
		holder.iconView = (ImageView) view.findViewById(R.id.imgIconDoneOrNot);

		holder.nameText.setText(((Exercise) exercises.get(position)).getName());
		// Plank exercises, as judged by WorkoutUtils.isPlank on the name, get a seconds suffix: a
		// duration of "30" is shown as "30 s".
		String timeText = ((Exercise) exercises.get(position)).getDuration();
		if (WorkoutUtils.isPlank(((Exercise) exercises.get(position)).getName())) {
			timeText += " s";
		}
		holder.timeText.setText(timeText);
		// With currentIndex 2, rows 0 and 1 get the check and row 2 gets the arrow. Rows 3 and
		// later keep the icon the layout inflates with.
		if (position < currentIndex)
			holder.iconView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_check_finish));
		else if (position == currentIndex)
			holder.iconView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.td_ic_right_arrow));
		return view;
	}

	public class ChallengeRestHolder {
		TextView nameText;
		TextView timeText;
		ImageView iconView;
	}
}
