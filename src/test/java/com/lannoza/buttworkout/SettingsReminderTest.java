/*
 * Robolectric tests for settings and reminders. They cover the sound and voice switches stored
 * through Preferences, the language chooser that recreates MainActivity, the daily reminder in
 * RemindViewNew scheduled through AlarmManager, the notification that alarm posts, and the list of
 * reminder times in AddRemindTimeView kept in WorkoutDatabase. Scheduled alarms are read through
 * ShadowAlarmManager on the AlarmManager fetched in setUp. The helpers open settings through the
 * drawer, tap switches with raw touch events and set times through the TimePickerDialog.
 */
package com.lannoza.buttworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.lannoza.buttworkout.ui.MySwitchView;
import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.util.WorkoutDatabase;
import com.lannoza.buttworkout.view.AddRemindTimeView;
import com.lannoza.buttworkout.view.RemindViewNew;
import com.lannoza.buttworkout.view.SettingsFragment;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsReminderTest {

    private AlarmManager alarmManager;

    @Before
    public void setUp() throws Exception {
        TestApp.freshStart();
        alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Selects the settings item and finds the fragment by its simple class name after idling.
     */
    private View settings(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        TestApp.idle(main);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName());
        return fragment.getView();
    }

    /**
     * Sends a DOWN and an UP event at (1,1) with the same timestamp, so the switch is driven
     * through its touch handling instead of performClick.
     */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens the time picker with the view's add button and picks the time. */
    private void pickTime(android.app.Activity activity, int hour, int minute) {
        // Needs an activity that has btAddRemindTime; both RemindViewNew and AddRemindTimeView are
        // used with it.
        activity.findViewById(R.id.btAddRemindTime).performClick();
        TestApp.idle(activity);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Only the positive button commits the chosen hour and minute.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the next alarm as "HH:mm", or null when none is scheduled. It also requires a daily
     * repeat and a first trigger still ahead of now.
     */
    private String scheduledTime() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        if (alarm == null) {
            return null;
        }
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue("the first alarm lies ahead", alarm.getTriggerAtMs() > System.currentTimeMillis());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        return String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    @Test
    public void settingsOpenReminderScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View settings = settings(main);
        settings.findViewById(R.id.tv_setting_reminder).performClick();
        assertEquals(RemindViewNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_setting_reminder_times).performClick();
        assertEquals(AddRemindTimeView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundAndVoiceTogglesRoundTripThroughPreferences() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View settings = settings(main);
        // The first tap turns sound off and leaves voice on, so the two switches are independent.
        tap(settings.findViewById(R.id.sw_sound));
        assertFalse(Preferences.isSoundEnabled());
        assertTrue(Preferences.isTtsEnabled());
        TestApp.idle(main);
        tap(settings.findViewById(R.id.sw_sound));
        assertTrue(Preferences.isSoundEnabled());
        tap(settings.findViewById(R.id.sw_voice));
        assertFalse(Preferences.isTtsEnabled());

        MySwitchView sound = settings.findViewById(R.id.sw_sound);
        // Sound is on at this point, and the state is written to a Parcel as the framework would
        // do when saving.
        Parcel saved = Parcel.obtain();
        saved.writeParcelable(sound.onSaveInstanceState(), 0);
        TestApp.idle(main);
        tap(sound);
        assertFalse(Preferences.isSoundEnabled());
        // Writing leaves the Parcel position at the end, so it must be rewound before reading
        // back.
        saved.setDataPosition(0);
        sound.onRestoreInstanceState(saved.readParcelable(MySwitchView.class.getClassLoader()));
        TestApp.idle(main);
        tap(sound);
        // The tap above turned sound off. Restoring the saved "on" state means the next tap turns
        // it off again; if the restore were ignored, that tap would turn it on.
        assertFalse("restored on, so a tap turns it off", Preferences.isSoundEnabled());
    }

    @Test
    public void languageChoiceIsStoredAndMainActivityStartsInIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settings(main).findViewById(R.id.tv_setting_language).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two languages are offered, and position 1 selects French.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        chooser.getListView().performItemClick(null, 1, 1);
        TestApp.idle(main);
        assertEquals("fr", Preferences.getLanguage());
        // The diet data name is built as "diet_" plus the stored language plus ".json".
        assertEquals("diet_fr.json", "diet_" + Preferences.getLanguage() + ".json");
        // The controller now holds a different instance, showing that the activity recreated
        // itself. The new instance shows the French beginner label.
        MainActivity restarted = controller.get();
        assertNotSame(main, restarted);
        assertEquals("Débutant", ((TextView) restarted.findViewById(R.id.bt_level_beginner)).getText().toString());
    }

    @Test
    public void dailyReminderSchedulesSwitchesAndTakesAPickedTime() {
        RemindViewNew remind = Robolectric.buildActivity(RemindViewNew.class).setup().get();
        // Before any choice is made, 18:00 is both shown and scheduled.
        assertEquals("18:00", ((TextView) remind.findViewById(R.id.tvTimeRemind)).getText().toString());
        assertEquals("18:00", scheduledTime());

        Switch onOff = remind.findViewById(R.id.swOnOffRemind);
        assertTrue(onOff.isChecked());
        // Turning the switch off cancels the alarm, and turning it back on schedules 18:00 again.
        onOff.setChecked(false);
        assertNull(scheduledTime());
        onOff.setChecked(true);
        assertEquals("18:00", scheduledTime());

        pickTime(remind, 7, 5);
        assertEquals("07:05", ((TextView) remind.findViewById(R.id.tvTimeRemind)).getText().toString());
        assertEquals("07:05", scheduledTime());
        // Picking a new time replaces the alarm instead of adding one, so exactly one stays
        // scheduled.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        // The chosen time is also stored as "HH:mm" under "remind_time" in "remind_time_pref".
        assertEquals("07:05", remind.getSharedPreferences("remind_time_pref", Context.MODE_PRIVATE)
                .getString("remind_time", null));

        // A time two minutes in the past must keep its hour and minute. Because scheduledTime
        // requires a future trigger, the alarm has to fall on a later day.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -2);
        pickTime(remind, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        assertEquals(String.format("%02d:%02d", past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE)),
                scheduledTime());
    }

    @Test
    public void alarmPostsNotificationThatOpensMainActivity() throws Exception {
        RemindViewNew remind = Robolectric.buildActivity(RemindViewNew.class).setup().get();
        // The alarm's PendingIntent is fired directly, as AlarmManager would. It must post one
        // notification with id 1 that auto-cancels and opens MainActivity.
        shadowOf(alarmManager).peekNextScheduledAlarm().operation.send();
        TestApp.idle(remind);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Time to work out", shadowOf(notification).getContentTitle().toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderTimesAreAddedToggledAndDeleted() throws Exception {
        AddRemindTimeView view = Robolectric.buildActivity(AddRemindTimeView.class).setup().get();
        ListView list = view.findViewById(R.id.lvAllRemindTime);
        // After freshStart the list of reminder times starts empty.
        assertEquals(0, list.getAdapter().getCount());

        pickTime(view, 8, 30);
        assertEquals(1, list.getAdapter().getCount());
        // getView is called with a null convertView, so the row is built afresh. Its switch still
        // writes to the database, as the checks below show.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("08:30", ((TextView) row.findViewById(R.id.tvTimeRemind)).getText().toString());
        WorkoutDatabase database = WorkoutDatabase.getInstance(view);
        assertTrue(database.getReminders().get(0).isEnabled());

        ((Switch) row.findViewById(R.id.swOnOffRemind)).setChecked(false);
        assertFalse(database.getReminders().get(0).isEnabled());
        ((Switch) row.findViewById(R.id.swOnOffRemind)).setChecked(true);
        assertTrue(database.getReminders().get(0).isEnabled());

        // Deleting removes the time from both the adapter and the database.
        row.findViewById(R.id.imgDeleteRemind).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, database.getReminders().size());
    }
}
