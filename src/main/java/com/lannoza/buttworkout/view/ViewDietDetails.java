/*
 * Shows one day's meal plan, taking the day from the "idDay" extra and loading diet variant 1 or
 * 2. setupToolbar loads the chosen list and fills five meal texts from that day's entry, joining
 * each array into dash-prefixed lines. The vegetarian checkbox switches the variant and refills
 * the texts.
 */
package com.lannoza.buttworkout.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lannoza.buttworkout.model.WorkoutPlan;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.buttworkout.view.base.BaseActivity;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.ArrayList;

public class ViewDietDetails extends BaseActivity {

    /**
     * Zero-based index into the loaded diet list; it stays 0 when there are no extras.
     */
    private int dayIndex;
    // 1: regular diet, 2: vegetarian diet
    private int variant;

    private CheckBox vegetarianBox;
    private TextView breakfastText;
    private TextView secondBreakfastText;
    private TextView lunchText;
    private TextView afternoonSnackText;
    private TextView dinnerText;

    @Override
    public int getLayoutResId() {
        return R.layout.view_diet_details;
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_diet;
    }

    @Override
    public void onContentReady() {
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            dayIndex = bd.getInt("idDay");
        }

        vegetarianBox = (CheckBox) findViewById(R.id.cb_vegetarian);
        breakfastText = (TextView) findViewById(R.id.tv_diet_detail_breakfast);
        secondBreakfastText = (TextView) findViewById(R.id.tv_diet_detail_second_breakfast);
        lunchText = (TextView) findViewById(R.id.tv_diet_detail_lunch);
        afternoonSnackText = (TextView) findViewById(R.id.tv_diet_detail_afternoon_snack);
        dinnerText = (TextView) findViewById(R.id.tv_diet_detail_dinner);

        variant = 1;
        // Filled once with the regular diet before the listener is attached; each later checkbox
        // change refills every text.
        setupToolbar();

        vegetarianBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    variant = 2;
                } else {
                    variant = 1;
                }
                setupToolbar();
            }
        });
    }

    private void setupToolbar() {
        ArrayList<WorkoutPlan> diet = WorkoutUtils.loadDiet(this, variant);
        // A null list leaves the texts unchanged.
        if (diet != null) {
            WorkoutPlan item = diet.get(dayIndex);

            // The meals come from the entry's arrays in fixed order: names for breakfast,
            // descriptions for second breakfast, image URLs for lunch, video URLs for the
            // afternoon snack and tips for dinner.
            breakfastText.setText(joinLines(item.getNames()));
            secondBreakfastText.setText(joinLines(item.getDescriptions()));
            lunchText.setText(joinLines(item.getImageUrls()));
            afternoonSnackText.setText(joinLines(item.getVideoUrls()));
            dinnerText.setText(joinLines(item.getTips()));
        }
    }

    /**
     * Each entry becomes " - entry" followed by a newline, so {"Oats","Tea"} gives " - Oats\n -
     * Tea\n" and an empty array gives "".
     */
    private String joinLines(String[] contents) {
        String result = "";
        for (String line : contents) {
            result += " - " + line + "\n";
        }
        return result;
    }
}
