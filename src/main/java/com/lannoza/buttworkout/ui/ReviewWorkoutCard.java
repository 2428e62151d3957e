/*
 * A card that shows one workout's summary: date, challenge name, time to finish and day number.
 * The constructor inflates the detail layout and stores its text views. bindDay then fills them
 * from a Workout and can be called again to rebind the card.
 */
package com.lannoza.buttworkout.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.lannoza.buttworkout.model.Workout;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

public class ReviewWorkoutCard extends CardView {

    private TextView dayNameView;
    private TextView challengeNameView;
    private TextView timeToFinishView;
    private TextView dayIdView;
    private Context context;

    public ReviewWorkoutCard(Context context) {
        super(context);
        this.context = context;
        // Inflating here means the views exist before any bindDay call.
        inflateLayout();
    }

    public void inflateLayout() {
        // Inflated with no parent, then added as a child of the card.
        View view = View.inflate(context, R.layout.view_review_workout_details, null);
        addView(view);
        dayNameView = (TextView) view.findViewById(R.id.tv_day_name);
        challengeNameView = (TextView) view.findViewById(R.id.tv_challenge_name_detail);
        timeToFinishView = (TextView) view.findViewById(R.id.tv_time_to_finish_detail);
        dayIdView = (TextView) view.findViewById(R.id.tv_id_day_detail);
    }

    public void bindDay(Workout workout) {

        dayNameView.setText(workout.getDate());
        challengeNameView.setText(workout.getChallengeName());
        // The time is shown in the format produced by WorkoutUtils.formatDuration.
        timeToFinishView.setText(WorkoutUtils.formatDuration(workout.getTimeToFinish()));
        // Concatenating with an empty string passes text to setText. A bare int would pick the
        // overload that reads it as a string resource ID.
        dayIdView.setText(workout.getDayId() + "");
    }
}
