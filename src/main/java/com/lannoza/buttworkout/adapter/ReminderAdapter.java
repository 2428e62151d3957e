/*
 * Lists stored reminders, each row showing a time, an on/off switch and a delete icon, and writes
 * each change straight to WorkoutDatabase. The constructor gets the database singleton and loads
 * the reminders. If getInstance throws IOException, the trace is printed and both fields stay
 * null. After calling loadReminders again, notifyDataSetChanged is needed for the list to show the
 * re-read data.
 */
package com.lannoza.buttworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lannoza.buttworkout.model.Reminder;
import com.lannoza.buttworkout.util.WorkoutDatabase;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.io.IOException;
import java.util.ArrayList;

public class ReminderAdapter extends BaseAdapter{
	private Context context;
	private WorkoutDatabase database;
	private ArrayList reminders;
	private static LayoutInflater inflater=null;
	
	public ReminderAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		try {
			database = WorkoutDatabase.getInstance(context);
			loadReminders();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void loadReminders(){
		this.reminders= database.getReminders();
	}
	@Override
	public int getCount() {
		return reminders.size();
	}

	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the reminder's database id, not its position.
		return ((Reminder)reminders.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Reminder reminder=((Reminder)reminders.get(position));
		ReminderHolder holder=new ReminderHolder();
		// Each row is inflated fresh and plays the listview_in animation every time it is built.
		View view=inflater.inflate(R.layout.item_remind_time,null);
		holder.timeText=(TextView)view.findViewById(R.id.tvTimeRemind);
		holder.enabledSwitch=(Switch)view.findViewById(R.id.swOnOffRemind);
		holder.deleteIcon=(ImageView)view.findViewById(R.id.imgDeleteRemind);
		holder.timeText.setText(reminder.getTime());
		holder.enabledSwitch.setChecked(reminder.isEnabled());
		holder.enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				int enabled=1;
				WorkoutUtils.showToast(context,"on change switch");
				((Reminder)reminders.get(position)).setEnabled(!((Reminder)reminders.get(position)).isEnabled());
				enabled=isChecked?1:0;
				// Stores 1 for on and 0 for off, keyed by the id of the reminder captured when
				// this row was built.
				database.updateReminderEnabled(reminder.getId(), enabled);
			}
		});
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WorkoutUtils.showToast(context,"on click delete");
				// Removes by the position captured when the row was built. The redraw then
				// rebuilds every row, so the remaining rows get fresh positions for their
				// listeners.
				reminders.remove(position);
				notifyDataSetChanged();
				// Deletes by id rather than position, so the stored row matches the reminder this
				// view showed.
				database.deleteReminder(reminder.getId());
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.listview_in));
		return view;
	}
	public class ReminderHolder{
		TextView timeText;
		Switch enabledSwitch;
		ImageView deleteIcon;
	}
}
