/*
 * Shows a workout calendar and, below it, the weight and workout reviews stored for the day the
 * user selects. initViews gets the repository from TrackerDatabase.getInstance, adds a
 * CalendarEventDecorator built from all workout reviews, and registers a date listener. Each
 * selection formats the date and rebuilds the list in showDayDetails, which uses the inflater
 * saved in onCreateView for the weight row.
 */
package com.lannoza.buttworkout.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.lannoza.buttworkout.model.Workout;
import com.lannoza.buttworkout.ui.CalendarEventDecorator;
import com.lannoza.buttworkout.ui.ReviewWorkoutCard;
import com.lannoza.buttworkout.util.TrackerDatabase;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.buttworkout.view.base.BaseFragment;
import com.lannoza.homeworkout.buttworkout.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CalendarFragment extends BaseFragment{

    private MaterialCalendarView calendarView;
    private TrackerDatabase workoutRepository;
    private ArrayList<Workout> allWorkouts, workoutsOfDay;
    private LinearLayout workoutListContainer;
    private LinearLayout weightItemView;
    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so showDayDetails can inflate the weight row later.
        layoutInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_calendar;
    }

    @Override
    public void initViews() {
        calendarView = (MaterialCalendarView) rootView.findViewById(R.id.my_workout_calendar);
        workoutListContainer = (LinearLayout) rootView.findViewById(R.id.list_workout_review_in_a_day);
        try {
            // On IOException the repository stays null and the calendar gets no decorator.
            workoutRepository = TrackerDatabase.getInstance(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (workoutRepository != null) {
            allWorkouts = workoutRepository.getWorkoutReviews();
            calendarView.addDecorator(new CalendarEventDecorator(context, Color.BLUE, allWorkouts));
        }

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The yyyy MM dd pattern gives the day key passed to getWeight and
                // getWorkoutReviewsForDay.
                String day = new SimpleDateFormat("yyyy MM dd").format(date.getDate());
                showDayDetails(day);
            }
        });
    }

    private void showDayDetails(String day){
        // Clears the previously selected day's rows so they don't pile up.
        workoutListContainer.removeAllViews();
        float weight = workoutRepository.getWeight(day);
        WorkoutUtils.log("weight : " + weight);
        // A weight of zero or less counts as no entry, so no weight row is shown.
        if (weight > 0){
            weightItemView = (LinearLayout) layoutInflater.inflate(R.layout.view_weight_at_this_day, null);
            TextView weightTextView = (TextView) weightItemView.findViewById(R.id.tv_weight_at_this_day);
            weightTextView.setText(weight + " kg");
            workoutListContainer.addView(weightItemView);
        }
        workoutsOfDay = workoutRepository.getWorkoutReviewsForDay(day);
        WorkoutUtils.log("size workout : " + workoutsOfDay.size());
        ReviewWorkoutCard reviewWorkoutCard;
        // Adds one ReviewWorkoutCard per workout of the day, below the weight row.
        for (Workout w : workoutsOfDay){
            reviewWorkoutCard = new ReviewWorkoutCard(context);
            reviewWorkoutCard.bindDay(w);
            workoutListContainer.addView(reviewWorkoutCard);
        }
    }
}
