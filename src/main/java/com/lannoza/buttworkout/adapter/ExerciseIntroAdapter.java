/*
 * Shows each exercise of the given list as a row with its name and duration, inflating a new row
 * on every call. The list is held as given, so getCount tracks its current size. A duration whose
 * exercise WorkoutUtils.isPlank judges to be a plank by name gets " s" appended. So "45" becomes
 * "45 s".
 */
package com.lannoza.buttworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannoza.buttworkout.model.Exercise;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

public class ExerciseIntroAdapter extends BaseAdapter{
	private Context context;
	private ArrayList exercises;
	/**
	 * Static, so it is shared by all instances; each constructor call replaces it with the
	 * inflater from its own context.
	 */
	private static LayoutInflater inflater= null;

	public ExerciseIntroAdapter(Context context, ArrayList objects) {
		super();
		this.context = context;
		this.exercises = objects;
		inflater = (LayoutInflater) this.context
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
		ExerciseIntroHolder holder= new ExerciseIntroHolder();
		View view= null;
		view= inflater.inflate(R.layout.item_exercise_in_intro_view, null);
		holder.nameText= (TextView) view.findViewById(R.id.tvExerciseName);
		holder.timeText= (TextView) view.findViewById(R.id.tvExerciseTime);
		
		holder.nameText.setText(((Exercise)exercises.get(position)).getName());
		String timeText=((Exercise)exercises.get(position)).getDuration();
		if (WorkoutUtils.isPlank(((Exercise)exercises.get(position)).getName())) {
			timeText+=" s";
		}
		holder.timeText.setText(timeText);
		return view;
	}

	public class ExerciseIntroHolder{
		TextView nameText;
		TextView timeText;
	}
}
