/*
 * Manages one daily reminder alarm through a stored HH:mm time, an on/off switch and a time
 * picker. Three values in the "remind_time_pref" preferences hold the time, whether reminders are
 * on and whether an alarm was scheduled. On first opening with reminders on but none scheduled,
 * initViews schedules the default 18:00 and stores all three. The switch schedules or cancels the
 * alarm. Picking a time stores it, cancels the old alarm and schedules a new one. Every call uses
 * the same PendingIntent to AlarmReceiver, so cancelling removes whatever was scheduled through
 * it.
 */
package com.lannoza.buttworkout.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.lannoza.buttworkout.receiver.AlarmReceiver;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RemindViewNew extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    /**
     * Built with request code 0 and flags 0 for the same intent, so scheduling and cancelling
     * refer to one alarm.
     */
    private PendingIntent reminderIntent;
    private SharedPreferences prefs;

    private FloatingActionButton addButton;
    private Switch reminderSwitch;
    private TextView timeText;

    private Calendar calendar;
    private SimpleDateFormat timeFormat;
    private AlarmManager alarmManager;

    private final String prefsName = "remind_time_pref";
    private final String timePattern = "HH:mm";
    private final String remindTimeKey = "remind_time";
    private final String remindModeKey = "remind_mode";
    private final String alarmStartedKey = "is_alarm_service_started";

    /**
     * Cached copies of the three preferences; the switch reschedules with remindTime, so onTimeSet
     * updates it.
     */
    private String remindTime;
    private boolean remindMode;
    private boolean alarmStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_remind_time_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    public void initViews() {
        reminderIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        // One editor is shared by the first-run block and the switch listener; every use ends with
        // commit, so no write is left pending.
        final SharedPreferences.Editor editor = prefs.edit();

        remindTime = prefs.getString(remindTimeKey, "18:00"); // 18:00 is default value
        remindMode = prefs.getBoolean(remindModeKey, true); // on is default mode
        alarmStarted = prefs.getBoolean(alarmStartedKey, false); // off is default(not started)

        // First time alarm service starts
        if (remindMode && !alarmStarted) {
            scheduleAlarm(remindTime);
            editor.putString(remindTimeKey, remindTime);
            editor.putBoolean(remindModeKey, true);
            editor.putBoolean(alarmStartedKey, true);
            editor.commit();
        }

        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat(timePattern, Locale.getDefault());

        addButton = (FloatingActionButton) findViewById(R.id.btAddRemindTime);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog.newInstance(RemindViewNew.this,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true).show(getFragmentManager(), "timePicker");
            }
        });

        reminderSwitch = (Switch) findViewById(R.id.swOnOffRemind);
        // The saved state is applied before the listener is attached, so restoring it neither
        // schedules nor cancels anything.
        reminderSwitch.setChecked(remindMode);
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    scheduleAlarm(remindTime);
                    editor.putBoolean(remindModeKey, true);
                    editor.putBoolean(alarmStartedKey, true);
                } else {
                    cancelAlarm();
                    editor.putBoolean(remindModeKey, false);
                    editor.putBoolean(alarmStartedKey, false);
                }
                editor.commit();
            }
        });

        timeText = (TextView) findViewById(R.id.tvTimeRemind);
        timeText.setText(remindTime);
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        String time = timeFormat.format(calendar.getTime());
        WorkoutUtils.showToast(this, "time is set to : " + time);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(remindTimeKey, time);
        editor.putBoolean(remindModeKey, true);
        editor.putBoolean(alarmStartedKey, true);
        editor.commit();

        cancelAlarm(); // cancel old one
        scheduleAlarm(time); // schedule new one

        // keep the switch in step with the new time
        remindTime = time;
        timeText.setText(time);
    }

    /**
     * Cancels through the same PendingIntent used for scheduling; if nothing is scheduled, only
     * the toast appears.
     */
    public void cancelAlarm() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderIntent);
        WorkoutUtils.showToast(this, "Alarm Canceled");
    }

    public void scheduleAlarm(String time) {
        // Expects an hour and minute split by a colon, so "18:00" gives hour 18 and minute 0. A
        // string without a colon or with non-digits throws.
        String[] timeDivide = time.split(":");
        int hour = Integer.parseInt(timeDivide[0]);
        int minute = Integer.parseInt(timeDivide[1]);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Today at the given hour and minute, with seconds and milliseconds taken from now. If
        // that time has already passed today, the first alarm is tomorrow, since AlarmManager
        // treats a start in the past as due at once.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // At 19:30, a time of 18:00 is already past, so the first alarm is tomorrow at 18:00; a
        // time of 20:00 fires today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // RTC_WAKEUP fires at wall-clock time and wakes the device; INTERVAL_DAY repeats it every
        // 24 hours after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                reminderIntent);
        WorkoutUtils.showToast(this, "Alarm started");
    }
}
