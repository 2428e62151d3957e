/*
 * Computes body-mass index when the button is pressed, from a height in centimetres and a weight
 * typed into two fields, and shows the result rounded to two decimals.
 */
package com.lannoza.buttworkout.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannoza.buttworkout.view.base.BaseFragment;
import com.lannoza.homeworkout.buttworkout.R;

public class BmiCalculatorFragment extends BaseFragment {
    private EditText heightInput, weightInput;
    private TextView resultText;
    private Button calculateButton;

    @Override
    public int getLayoutResId() {
        return R.layout.view_bmi_calculator;
    }

    @Override
    public void initViews() {
        resultText = (TextView) rootView.findViewById(R.id.tv_result);
        heightInput = (EditText) rootView.findViewById(R.id.edt_height);
        weightInput = (EditText) rootView.findViewById(R.id.edt_weight);
        calculateButton = (Button) rootView.findViewById(R.id.bt_calculate_bmi);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!heightInput.getText().toString().equals("") && !weightInput.getText().toString().equals("")){
                    int heightCm = Integer.parseInt(heightInput.getText().toString());
                    // Converts centimetres to metres, e.g. 170 gives 1.7.
                    float height = (float)heightCm / 100;
                    int weight = Integer.parseInt(weightInput.getText().toString());
                    // A height of zero or less leaves the previous result on screen instead of
                    // dividing by zero.
                    if (heightCm > 0){
                        // E.g. a weight of 65 and a height of 1.7 give 65 / 2.89, about 22.4913.
                        float result = weight / (height*height);
                        result = roundToDecimals(result, 2);
                        resultText.setText(result + "");
                    }
                }
            }
        });
    }

    /**
     * Scales by 10 to the power c (c below 2 still uses 10), truncates, and adds one when the
     * dropped fraction is at least 0.5. E.g. 22.4913 becomes 2249.13, stays 2249 and returns
     * 22.49.
     */
    public static float roundToDecimals(float d, int c) {
        int temp = 10;
        for (int i = 1; i < c; i++) temp *= 10;
        float d1 = d * temp;
        int d2 = (int) (d1 - (int) d1 >= 0.5f ? d1 + 1 : d1);
        return (float) d2 / temp;
    }
}
