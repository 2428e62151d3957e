/*
 * Shows the exercise list for one day of a challenge plan before the user starts it. The plan path
 * and zero-based day come from the intent extras. If the loaded exercise list is empty, the layout
 * is replaced with a rest-day screen. From here the user can mark the day done and close through
 * finish(View), or start the day. Starting opens ChallengeOneDayActionActivity with the same
 * extras and closes this screen.
 */
package com.lannoza.buttworkout.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.lannoza.buttworkout.adapter.ExerciseIntroAdapter;
import com.lannoza.buttworkout.model.Exercise;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

public class ChallengeOneDayIntroView extends AppCompatActivity {

    private ListView dayInfoList;
    private String planPath;
    private int dayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.view_challenge_one_day_intro);

        loadDayInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private void loadDayInfo() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            planPath = bd.getString("path");
            dayId = bd.getInt("idDay");
        }

        setTitle(WorkoutUtils.getDayTitle(this, dayId + 1));

        ArrayList<Exercise> exercises = WorkoutUtils.loadExercises(this, planPath, dayId);

        if (exercises.size() < 1) {
            // After this swap dayInfoList stays null; nothing else in this class reads it.
            setContentView(R.layout.view_challenge_rest_day);
        } else {
            dayInfoList = (ListView) findViewById(R.id.lvInfoDay);
            ExerciseIntroAdapter exerciseIntroAdapter = new ExerciseIntroAdapter(this, exercises);

            dayInfoList.setAdapter(exerciseIntroAdapter);
        }

    }

    /**
     * Saves dayId as the last completed day before closing, unless a later day is done already.
     */
    public void finish(View v) {
        // commit writes the preference synchronously, so the progress is stored before the
        // activity closes.
        saveProgress();
        finish();
    }

    public void saveProgress() {
        SharedPreferences prefs = getSharedPreferences("MyChallengerPlanPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        // Same file and key that ChallengePlanView reads: the zero-based index of the last
        // completed day. Repeating an earlier day keeps it.
        e.putInt(planPath, Math.max(dayId, prefs.getInt(planPath, -1)));
        e.commit();
    }

    public void startAction(View view) {
        Intent startChallengeOneDayActionIntent = new Intent(this,
                ChallengeOneDayActionActivity.class);
        startChallengeOneDayActionIntent.putExtra("path", planPath);
        startChallengeOneDayActionIntent.putExtra("idDay", dayId);

        startActivity(startChallengeOneDayActionIntent);
        // Closing the intro means that backing out of the action screen skips this screen and
        // returns to whatever opened it.
        finish();
    }
}
