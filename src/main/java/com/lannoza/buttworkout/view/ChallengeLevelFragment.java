package com.lannoza.buttworkout.view;

import android.content.Intent;
import android.view.View;

import com.lannoza.buttworkout.MainActivity;
import com.lannoza.buttworkout.view.base.BaseFragment;
import com.lannoza.homeworkout.buttworkout.R;

/**
 * The drawer's start screen: the three challenge levels. A tap opens the level's 30-day plan,
 * whose asset name carries the digit that WorkoutUtils.getWorkoutTitle maps to that level.
 */
public class ChallengeLevelFragment extends BaseFragment {

    private final int[] levelViewIds = {R.id.bt_level_beginner, R.id.bt_level_inter,
            R.id.bt_level_advance};
    private final String[] planPaths = {"plan_1.json", "plan_3.json", "plan_5.json"};

    @Override
    public int getLayoutResId() {
        return R.layout.view_challenge_level;
    }

    @Override
    public void initViews() {
        for (int i = 0; i < levelViewIds.length; i++) {
            final String planPath = planPaths[i];
            rootView.findViewById(levelViewIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChallengePlanView.class);
                    intent.putExtra("path", planPath);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shown again from the drawer: the start screen takes back its title and checked item.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) getActivity()).resetNavigation();
        }
    }
}
