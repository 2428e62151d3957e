/*
 * Shows the diet's days in a grid filled from WorkoutUtils.loadDiet, and opens ViewDietDetails for
 * the tapped day.
 */
package com.lannoza.buttworkout.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lannoza.buttworkout.adapter.DietDayAdapter;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.buttworkout.view.base.BaseFragment;
import com.lannoza.homeworkout.buttworkout.R;

/**
 * Grid of the regular diet's days; a tap opens that day's meals.
 */
public class DietFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.view_diet;
    }

    @Override
    public void initViews() {
        GridView dietGrid = (GridView) rootView.findViewById(R.id.grvDiet);
        dietGrid.setAdapter(new DietDayAdapter(context, WorkoutUtils.loadDiet(context, 1)));
        dietGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ViewDietDetails.class);
                // The grid position is passed unchanged, so the first cell opens day 0 in the
                // details screen.
                intent.putExtra("idDay", position);
                startActivity(intent);
            }
        });
    }
}
