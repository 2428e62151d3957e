/*
 * Runs one workout day as a screen with three states inside ChallengeOneDayActionActivity, and
 * keeps no index of its own: it reads and advances the activity's selected index, so the rest,
 * exercise and finish views follow that shared counter. onCreateView loads the day's exercises
 * from the activity's plan path and day id, wires the two buttons and opens on the rest view.
 * Start moves from rest to the exercise. Done bumps the index and goes back to rest or, past the
 * last exercise, to the finish view, which also raises the activity's static exitAllowed flag.
 */
package com.lannoza.buttworkout.view;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoza.buttworkout.adapter.ChallengeRestAdapter;
import com.lannoza.buttworkout.model.Exercise;
import com.lannoza.buttworkout.ui.circleprogress.CircleProgress;
import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

/**
 * Runs one plan day inside ChallengeOneDayActionActivity: the rest list before each exercise, each
 * exercise until Done, then the finish view whose save button calls the activity's saveAndExit.
 * The activity's selected index is the exercise to do next.
 */
public class ChallengePrepareFragment extends Fragment {

    /**
     * Cast once in onCreateView; every later state change reads and writes this activity's
     * selected index.
     */
    private ChallengeOneDayActionActivity activity;
    private ArrayList<Exercise> exercises;
    /**
     * Stays null when voice is off in Preferences at view creation, which is why showExercise and
     * onDestroy both check it first.
     */
    private TextToSpeech textToSpeech;

    private View restLayout;
    private View exerciseLayout;
    private View finishLayout;
    private TextView restTitleText;
    private ListView restList;
    private CircleProgress circleProgress;
    private TextView exerciseNameText;
    private TextView exerciseDurationText;
    private TextView exerciseDescriptionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ChallengeOneDayActionActivity) getActivity();
        // Loaded once per view creation, so the size of this list fixes the point where Done
        // switches to the finish view.
        exercises = WorkoutUtils.loadExercises(activity, activity.getPlanPath(), activity.getDayId());
        if (Preferences.isTtsEnabled()) {
            textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        }

        View rootView = inflater.inflate(R.layout.fragment_challenge_prepare, container, false);
        restLayout = rootView.findViewById(R.id.layout_rest);
        exerciseLayout = rootView.findViewById(R.id.layout_exercise);
        finishLayout = rootView.findViewById(R.id.layout_finish);
        restTitleText = (TextView) rootView.findViewById(R.id.tv_rest_title);
        restList = (ListView) rootView.findViewById(R.id.lv_rest_exercises);
        circleProgress = (CircleProgress) rootView.findViewById(R.id.circle_progress);
        exerciseNameText = (TextView) rootView.findViewById(R.id.tv_exercise_name);
        exerciseDurationText = (TextView) rootView.findViewById(R.id.tv_exercise_duration);
        exerciseDescriptionText = (TextView) rootView.findViewById(R.id.tv_exercise_description);

        rootView.findViewById(R.id.bt_start_next_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExercise();
            }
        });
        rootView.findViewById(R.id.bt_exercise_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is bumped before the check: with four exercises, Done on index 3 sets
                // 4, which is not below 4, so the finish view shows instead of a fifth rest.
                activity.setSelectedIndex(activity.getSelectedIndex() + 1);
                if (activity.getSelectedIndex() < exercises.size()) {
                    showRest();
                } else {
                    showFinish();
                }
            }
        });

        // The first screen is rest with index 0, which showRest titles as get ready rather than
        // rest.
        showRest();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void showRest() {
        // Only the rest shown before any exercise has been done gets the get-ready title.
        restTitleText.setText(activity.getSelectedIndex() == 0 ? R.string.tv_get_ready : R.string.tv_rest);
        // A new adapter, since it reads the selected index only when built.
        restList.setAdapter(new ChallengeRestAdapter(activity, exercises));
        showOnly(restLayout);
        // The progress ring runs only during rest; showExercise stops it first thing.
        circleProgress.start();
    }

    private void showExercise() {
        circleProgress.stop();
        Exercise exercise = exercises.get(activity.getSelectedIndex());
        String duration = exercise.getDuration();
        // Plank durations are times, so they get a seconds suffix, e.g. a Plank of 20 reads 20 s;
        // other durations are shown exactly as stored.
        if (WorkoutUtils.isPlank(exercise.getName())) {
            duration += " s";
        }
        exerciseNameText.setText(exercise.getName());
        exerciseDurationText.setText(duration);
        exerciseDescriptionText.setText(exercise.getDescription());
        showOnly(exerciseLayout);

        if (textToSpeech != null) {
            // QUEUE_FLUSH drops any text still being spoken, so only the current exercise name is
            // heard.
            textToSpeech.speak(exercise.getName(), TextToSpeech.QUEUE_FLUSH, null);
        }
        if (Preferences.isSoundEnabled()) {
            // A beep on the music stream at volume 100 for 200 ms, played only when sound is on.
            new ToneGenerator(AudioManager.STREAM_MUSIC, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
    }

    private void showFinish() {
        // Static flag the activity reads: once it is set, leaving the day no longer needs
        // confirming.
        ChallengeOneDayActionActivity.exitAllowed = true;
        showOnly(finishLayout);
    }

    /**
     * Exactly one of the three layouts stays visible; the other two are GONE, so they take no
     * space.
     */
    private void showOnly(View layout) {
        restLayout.setVisibility(layout == restLayout ? View.VISIBLE : View.GONE);
        exerciseLayout.setVisibility(layout == exerciseLayout ? View.VISIBLE : View.GONE);
        finishLayout.setVisibility(layout == finishLayout ? View.VISIBLE : View.GONE);
    }
}
