/*
 * Runs one day of a challenge plan. It reads the plan path and zero-based day index from the
 * launching intent, titles the screen with the one-based day number and adds a
 * ChallengePrepareFragment to its content frame. Back presses go through a confirmation dialog
 * until the static exitAllowed flag is true. Once it is, a loaded interstitial ad is shown and the
 * activity closes. saveProgress, reached through saveAndExit, records the finished day in shared
 * preferences, then logs a dated review with the elapsed time and an optional body weight to the
 * tracker database.
 */
package com.lannoza.buttworkout.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lannoza.buttworkout.ui.TitledMessageDialog;
import com.lannoza.buttworkout.util.TrackerDatabase;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChallengeOneDayActionActivity extends AppCompatActivity {
    private String planPath;
    private int dayId;
    private long startTime;
    /**
     * Static, so code outside this instance can let the user leave without the dialog. onCreate
     * resets it to false, so each new run starts guarded.
     */
    public static boolean exitAllowed = false;
    private TrackerDatabase workoutLog;
    private InterstitialAd interstitialAd;

    /**
     * DEFAULT_INDEX is a compile-time constant, so it is already 0 here even though it is declared
     * on the next line.
     */
    private int selectedIndex = DEFAULT_INDEX;
    private static final int DEFAULT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_challenge_one_day_action);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        exitAllowed = false;
        // Session start; saveProgress subtracts this from the current time to get the workout
        // duration in milliseconds.
        startTime = System.currentTimeMillis();

        try {
            workoutLog = TrackerDatabase.getInstance(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        loadAd();

        loadDayFragment();
    }

    public void loadDayFragment() {
        // Without extras, planPath stays null and dayId stays 0, so the title is built for day 1.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            planPath = bd.getString("path");
            dayId = bd.getInt("idDay");
        }

        setTitle(WorkoutUtils.getDayTitle(this, dayId + 1));

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.view_challenge_action_main_content, new ChallengePrepareFragment());
        fm.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        if (!exitAllowed)
        {
            // The right button's handler is empty, so only the left button dismisses and leaves.
            // It calls super.onBackPressed directly to skip this override and avoid reopening the
            // dialog.
            final TitledMessageDialog dialog = new TitledMessageDialog(this);
            dialog.setTitle(getResources().getString(R.string.dialog_confirm));
            dialog.setMessage(getResources().getString(R.string.dialog_are_you_sure_to_quit));
            dialog.setButtonCallback(new TitledMessageDialog.ButtonCallback() {
                @Override
                public void onRightClicked() {

                }

                @Override
                public void onLeftClicked() {
                    dialog.dismiss();
                    ChallengeOneDayActionActivity.super.onBackPressed();
                }
            });

            dialog.show();
        }
        else
        {
            // The ad is shown before the activity closes; if it has not finished loading, showAd
            // does nothing.
            showAd();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    public void saveProgress() {
        SharedPreferences prefs = getSharedPreferences("MyChallengerPlanPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        // Key is the plan path. Value is the zero-based index of the last finished day, which
        // ChallengePlanView reads with -1 meaning none. Repeating an earlier day keeps it.
        e.putInt(planPath, Math.max(dayId, prefs.getInt(planPath, -1)));
        e.commit();

        // finish only schedules the close, so the code below still runs and can read the weight
        // field from the layout.
        finish();
        if (workoutLog != null) {
            // Save review to database
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd");
            String date = simpleDateFormat.format(Calendar.getInstance().getTime());
            WorkoutUtils.log("date : " + date);
            // Elapsed milliseconds cast to int; a 20-minute session gives 1,200,000.
            int time = (int) (System.currentTimeMillis() - startTime);
            // The review stores the one-based day number, so index 0 is logged as day 1. The date
            // string is year, month and day separated by spaces.
            workoutLog.addWorkoutReview(date, planPath, dayId + 1, time);

            // Save weight to database
            String weight_input = ((EditText) findViewById(R.id.edt_weight_when_finish_workout))
                    .getText().toString();
            if (!weight_input.equals("")) {
                float weight_float;
                try {
                    weight_float = Float.parseFloat(weight_input);
                } catch (NumberFormatException ex) {
                    weight_float = -1;
                }
                // Both ends are excluded: 0 and 300 are rejected with a toast, as is anything that
                // is not a number; 299.9 is accepted.
                if (weight_float > 0 && weight_float < 300) {
                    // Keeps one weight per date: a positive stored value means an entry exists and
                    // is overwritten, otherwise a new one is added. Finishing twice on the same
                    // date therefore keeps the later weight.
                    float queried_weight = workoutLog.getWeight(date);
                    if (queried_weight > 0) {
                        workoutLog.updateWeight(date, weight_float);
                    } else {
                        workoutLog.addWeight(date, weight_float);
                    }
                } else {
                    WorkoutUtils.showToast(this, getResources().getString(R.string.invalid_weight_input));
                }
            }
        }
    }

    public void loadAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private void showAd() {
        // The ad is shown only when it has loaded; otherwise nothing happens and no new load is
        // requested.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    public void saveAndExit(View view) {
        saveProgress();
    }

    public String getPlanPath() {
        return planPath;
    }

    public int getDayId() {
        return dayId;
    }

    /**
     * This class only initialises the value to DEFAULT_INDEX; the getter and setter let other code
     * set and read it.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


}
