/*
 * Lists saved reminder times and lets the user add one through a 24-hour time picker. The floating
 * button opens the picker seeded with the hour and minute held in a shared Calendar. onTimeSet
 * writes the choice into that Calendar and formats it as HH:mm. It then stores the time through
 * the workout database and asks the adapter to reload and redraw. initViews must run before any
 * callback, because it creates the adapter, the Calendar and the formatter that onTimeSet uses.
 */
package com.lannoza.buttworkout.view;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.lannoza.buttworkout.adapter.ReminderAdapter;
import com.lannoza.buttworkout.util.WorkoutDatabase;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AddRemindTimeView extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    private ListView reminderList;

    private FloatingActionButton addButton;

    private ReminderAdapter adapter;

    /**
     * Starts at the current time and afterwards holds the last picked hour and minute, so
     * reopening the picker starts from the previous choice.
     */
    private Calendar calendar;

    /**
     * Two-digit 24-hour pattern, so a pick of 7:05 pm is stored as "19:05".
     */
    private SimpleDateFormat timeFormat;

    private WorkoutDatabase reminderPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_add_remind_time);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            reminderPrefs = WorkoutDatabase.getInstance(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    public void initViews() {
        reminderList = (ListView) findViewById(R.id.lvAllRemindTime);

        adapter = new ReminderAdapter(this);
        reminderList.setAdapter(adapter);
        reminderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        addButton = (FloatingActionButton) findViewById(R.id.btAddRemindTime);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog.newInstance(AddRemindTimeView.this,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true).show(getFragmentManager(), "timePicker");

            }
        });
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        // Only the hour and minute were changed, and the HH:mm pattern ignores the date part; hour
        // 9 and minute 5 give "09:05".
        String time = timeFormat.format(calendar.getTime());
        WorkoutUtils.showToast(this, "time is set to : " + time);
        reminderPrefs.addReminder(time);
        // The adapter is asked to reload before notifyDataSetChanged, so the redraw follows the
        // reload that includes the newly added time.
        adapter.loadReminders();
        adapter.notifyDataSetChanged();
    }
}
