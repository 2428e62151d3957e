/*
 * Shows a challenge plan of days indexed 0 to 29 as a grid and controls which days can be opened.
 * The plan path from the intent is the key into "MyChallengerPlanPrefs", whose int is the index of
 * the last completed day, or -1 if none. onCreate builds the views and the banner ad. onResume
 * rereads the progress and rebuilds the days-left text, grid adapter and click gate, so progress
 * saved by the day screens appears on return. A day opens in ChallengeOneDayIntroView only if its
 * index is at most one past the last completed day.
 */
package com.lannoza.buttworkout.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lannoza.buttworkout.ads.AdListenerAdapter;
import com.lannoza.buttworkout.adapter.ChallengeGridAdapter;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

public class ChallengePlanView extends AppCompatActivity {

    private String planPath;
    private TextView titleText;
    private TextView daysLeftText;
    private GridView dayGrid;
    /**
     * -1 means no day is done; 29 or more means the plan is complete.
     */
    private int completedDays;
    private SharedPreferences prefs;
    private AdView bannerAd;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.view_challenge_plan_name));
        setContentView(R.layout.view_challenge_plan);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            planPath = bd.getString("path");
        }

        prefs = getSharedPreferences("MyChallengerPlanPrefs",
                Context.MODE_PRIVATE);

        // Read here so initViews can fill the days-left text before onResume rereads it.
        completedDays = prefs.getInt(planPath, -1);

        initViews();
        initAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the banner together with the activity, matching the pause in onPause and the
        // destroy in onDestroy.
        if (bannerAd != null) {
            bannerAd.resume();
        }

        // Reload the progress (it may have changed after the user finished
        // a day challenge)
        completedDays = prefs.getInt(planPath, -1);

        // Update days left
        String daysLeftString = (completedDays < 29)
                ? WorkoutUtils.getDaysLeftText(this, 29 - completedDays)
                : getString(R.string.tv_complete_a_plan);
        daysLeftText.setText(daysLeftString);
        // A fresh adapter built with this activity is set on each resume, so the grid is rebound
        // after progress changes.
        dayGrid.setAdapter(new ChallengeGridAdapter(this));
        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                // With completedDays 4, positions 0 to 5 open, covering earlier days or the next
                // one, and 6 onward show a toast. With -1, only position 0 opens.
                if (pos <= completedDays + 1) {
                    Intent startChallengeIntroIntent = new Intent(
                            ChallengePlanView.this, ChallengeOneDayIntroView.class);
                    startChallengeIntroIntent.putExtra("path", planPath);
                    startChallengeIntroIntent.putExtra("idDay", pos);
                    startActivity(startChallengeIntroIntent);
                } else {
                    WorkoutUtils
                            .showToast(
                                    ChallengePlanView.this,
                                    getResources().getString(
                                            R.string.please_finish_previous_day));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Init UI for Challenge Views.
     */
    public void initViews() {
        // Runs from onCreate with completedDays already read; onResume then sets an equivalent
        // adapter and listener again.
        daysLeftText = (TextView) findViewById(R.id.tvSumDayLeft);
        String daysLeftString = completedDays < 29 ?
                WorkoutUtils.getDaysLeftText(this, 29 - completedDays) :
                getString(R.string.tv_complete_a_plan);
        daysLeftText.setText(daysLeftString);

        dayGrid = (GridView) findViewById(R.id.grvAllDay);
        dayGrid.setAdapter(new ChallengeGridAdapter(this));
        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                if (pos <= completedDays + 1) {
                    Intent startChallengeIntroIntent = new Intent(
                            ChallengePlanView.this, ChallengeOneDayIntroView.class);
                    startChallengeIntroIntent.putExtra("path", planPath);
                    startChallengeIntroIntent.putExtra("idDay", pos);
                    startActivity(startChallengeIntroIntent);
                } else {
                    WorkoutUtils
                            .showToast(
                                    ChallengePlanView.this,
                                    getResources().getString(
                                            R.string.please_finish_previous_day));
                }
            }
        });

        titleText = (TextView) findViewById(R.id.tvTitlePlan);
        titleText.setText(getPlanTitle());
    }

    /**
     * Gets the title of the current plan.
     *
     * @return current plan title
     */
    public String getPlanTitle() {
        String planTitle = getString(R.string.tv_full_body_workout);

        // Checks stop at the first match, so a path containing both "abs" and "plan" gets the abs
        // title; a path matching none gets the full-body title.
        if (planPath.contains("abs")) {
            planTitle = getString(R.string.tv_abs_workout);
        } else if (planPath.contains("plan")) {
            planTitle = getString(R.string.tv_butt_workout);
        } else if (planPath.contains("arm")) {
            planTitle = getString(R.string.tv_arm_workout);
        }

        return planTitle;
    }

    /**
     * Opens the intro of the next day of the plan.
     *
     * @param view current view
     */
    public void goToDayIntro(View view) {
        // The next day is completedDays + 1, so -1 opens index 0; at 29 or above the plan is
        // finished and only a toast is shown.
        if (completedDays < 29) {
            Intent intent = new Intent(this, ChallengeOneDayIntroView.class);
            intent.putExtra("path", planPath);
            intent.putExtra("idDay", completedDays + 1);
            startActivity(intent);
        } else {
            WorkoutUtils.showToast(this, getString(R.string.tv_complete_a_plan));
        }
    }

    /**
     * Init Ads for current view.
     */
    public void initAds() {
        bannerAd = (AdView) findViewById(R.id.adBannerView);
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        bannerAd.setAdListener(new AdListenerAdapter(this) {

            @Override
            public void onAdLoaded() {
                FrameLayout fr_drawing_adview = (FrameLayout) ChallengePlanView.this
                        .findViewById(R.id.frame_adview);
                // The frame holding the banner becomes visible and slides in only after an ad has
                // loaded.
                fr_drawing_adview
                        .setVisibility(View.VISIBLE);
                Animation animation1 = AnimationUtils.makeInChildBottomAnimation(bannerAd
                        .getContext());
                fr_drawing_adview.startAnimation(animation1);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure immediately loads the same request again, with no delay or limit in
                // this listener.
                bannerAd.loadAd(adRequest);
            }
        });
        bannerAd.loadAd(adRequest);
    }


    /**
     * Gets the index of the last completed day
     *
     * @return index of the last completed day, -1 if none
     */
    public int getCompletedDays() {
        return completedDays;
    }

}
