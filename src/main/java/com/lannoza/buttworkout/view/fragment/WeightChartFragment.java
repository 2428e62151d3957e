/*
 * Charts one month of weight records as a line over a day axis from 0 to 31, and shows that
 * month's heaviest and lightest weights. initViews sets the month to the current one, then
 * loadWeightData fetches the records, fills the summary texts and sets the axis cap. After that,
 * setupChart configures the chart and calls updateChartData to turn the records into entries.
 * Choosing another month in MonthPickerDialog clears the chart and repeats both steps. Selecting a
 * point writes its weight to the current-weight text.
 */
package com.lannoza.buttworkout.view.fragment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.lannoza.buttworkout.model.MeasureRecord;
import com.lannoza.buttworkout.ui.ChartMarkerView;
import com.lannoza.buttworkout.ui.monthpicker.MonthPickerDialog;
import com.lannoza.buttworkout.ui.monthpicker.callback.OnCancelListener;
import com.lannoza.buttworkout.ui.monthpicker.callback.OnDateSetListener;
import com.lannoza.buttworkout.util.TrackerDatabase;
import com.lannoza.buttworkout.view.base.BaseFragment;
import com.lannoza.homeworkout.buttworkout.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class WeightChartFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {
    private LineChart chart;

    /**
     * Points built by updateChartData: x is the day of the month and y is the recorded weight.
     */
    private ArrayList<Entry> chartEntries;
    private TextView currentWeightText;
    private TextView heaviestWeightText;
    private TextView lightestWeightText;

    private Button monthButton;
    /**
     * Month as yyyy MM; it is shown on monthButton and used as the key for getWeights.
     */
    private String currentMonth;

    /**
     * Null means not yet loaded; updateChartData fetches the records itself when it finds null.
     */
    private ArrayList<MeasureRecord> weightRecords;

    private TrackerDatabase workoutRepository;

    // default upper bound of the weight axis
    private final float defaultAxisMax = 200;
    /**
     * Top value used for the weight axis; loadWeightData lowers it to the month's heaviest weight
     * when that is under defaultAxisMax.
     */
    private float axisMaxWeight = defaultAxisMax;

    @Override
    public int getLayoutResId() {
        return R.layout.view_weight_chart_tracker;
    }

    @Override
    public void initViews() {
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM");
        // Formats the current time, so the chart opens on this month.
        currentMonth = sdf.format(now);
        currentWeightText = (TextView) rootView.findViewById(R.id.tv_current_weight);
        heaviestWeightText = (TextView) rootView.findViewById(R.id.tv_heaviest_weight);
        lightestWeightText = (TextView) rootView.findViewById(R.id.tv_lightest_weight);

        // Must run before setupChart, because it fills weightRecords and axisMaxWeight, which the
        // chart setup reads.
        loadWeightData();

        monthButton = (Button) rootView.findViewById(R.id.bt_choose_month);
        monthButton.setText(currentMonth);
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthPicker();
            }
        });
        // draw weight chart
        setupChart();
    }

    public void loadWeightData() {
        //states[0] = highest weight, states[1] = lowest weight

        try {
            // If getInstance or getWeights throws, the exception is only printed and weightRecords
            // keeps its earlier value.
            workoutRepository = TrackerDatabase.getInstance(context);
            weightRecords = workoutRepository.getWeights(currentMonth);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // These defaults remain when no records are found. The current-weight text changes only
        // when a point is selected.
        currentWeightText.setText("No data");
        heaviestWeightText.setText("No data");
        lightestWeightText.setText("No data");
        // Sentinels: states[0] tracks the maximum starting from -1, and states[1] tracks the
        // minimum starting from 10000. E.g. records of 60.5, 58 and 61 end as {61, 58}.
        float[] states = {-1, 10000};
        if (weightRecords != null) {
            for (MeasureRecord m : weightRecords) {
                if (m.getValue() > states[0]) states[0] = m.getValue();
                if (m.getValue() < states[1]) states[1] = m.getValue();

            }
        }

        // With no records, both sentinels stay unchanged and both texts keep showing No data.
        if (states[0] > 0)
            heaviestWeightText.setText(states[0] + " kg");

        if (states[1] < 10000)
            lightestWeightText.setText(states[1] + " kg");

        // E.g. a heaviest weight of 61 sets axisMaxWeight to 61, while 250 leaves it unchanged.
        if (states[0] < defaultAxisMax && states[0] > -1)
            axisMaxWeight = states[0];
    }

    public void setupChart() {
        // Runs again on every month change, so each setting here is reapplied to the same chart.
        chart = (LineChart) rootView.findViewById(R.id.weight_chart_tracker);
        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);

        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        // Zoom works horizontally only, across days, and is capped at 2x by the viewport limits
        // below.
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(true);

        chart.setPinchZoom(true);

        // create marker to display box when values are selected
        ChartMarkerView mv = new ChartMarkerView(context, R.layout.custom_marker_view);

        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);

        //Retrieve the x-axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // The x range is fixed at 0 to 31, so any day of any month fits without rescaling.
        xAxis.setAxisMaximum(31f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(15);

        YAxis height = chart.getAxisLeft();
        height.removeAllLimitLines();
        // Leaves 10 units of headroom above the heaviest point, e.g. 61 gives an axis top of 71.
        height.setAxisMaximum(Math.round(axisMaxWeight + 10f));
        height.setAxisMinimum(0f);
        height.setLabelCount(20);
        height.enableGridDashedLine(10f, 10f, 0f);
        height.setDrawZeroLine(false);
        height.setDrawLimitLinesBehindData(true);

        chart.getAxisRight().setEnabled(false);

        chart.getViewPortHandler().setMaximumScaleX(2.0f);
        chart.getViewPortHandler().setMaximumScaleY(2.0f);

        // fill the chart data
        updateChartData();

        // updateChartData has just set the data, so the animation runs over the new entries.
        chart.animateX(1500);

        // legend form of the chart
        chart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    public void showMonthPicker() {
        new MonthPickerDialog(context)
                .setLocale(Locale.ENGLISH)
                .setOnDateSetListener(new OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear, int selectedMonthOfQuarter, int enumMonth, String selectedDate) {
                        // Store the selected month, then reload its data
                        if (!selectedDate.equalsIgnoreCase(currentMonth)) {
                            // Reloads only when the dialog returns a month string different from
                            // currentMonth, compared ignoring case.
                            currentMonth = selectedDate;
                            monthButton.setText(currentMonth);

                            // update ui
                            chartEntries.clear();
                            chart.invalidate();
                            // clear drops the chart's data, so updateChartData builds a fresh
                            // dataset instead of reusing the old one. fitScreen then resets any
                            // zoom.
                            chart.clear();
                            chart.fitScreen();
                            // Cleared first so that, if loading the new month fails, the old
                            // month's records are not shown again and updateChartData retries the
                            // fetch.
                            weightRecords = null;
                            loadWeightData();
                            // Uses the same order as initViews: summary texts and axis cap first,
                            // then chart setup.
                            setupChart();
                        }
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                    }
                })
                .show();
    }

    private void updateChartData() {
        // load data
        if (weightRecords == null) {
            // Fetches here only when weightRecords is still null, e.g. after a failed load in
            // loadWeightData.
            try {
                workoutRepository = TrackerDatabase.getInstance(context);
                weightRecords = workoutRepository.getWeights(currentMonth);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (weightRecords != null) {
            // draw chart
            chartEntries = new ArrayList<>();
            MeasureRecord m;
            float value;
            int day;
            int max = weightRecords.size();
            if (max < 0) return;
            for (int i = 0; i < max; i++) {
                m = weightRecords.get(i);

                value = m.getValue();
                // Labels are space-separated with the day of the month as the third token, so a
                // label ending in 20 becomes x = 20.
                day = Integer.parseInt(m.getLabel().split(" ")[2]); // label: 2016 01 20
                chartEntries.add(new Entry(day, value));
            }
            // An empty month still gets one entry at x = 1, so the dataset is never empty.
            if (max == 0) chartEntries.add(new Entry(1, 3000));

            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                // With an existing dataset, its values are replaced and both the data and the
                // chart are notified, so bounds and drawing are recomputed.
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(chartEntries);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {

                // First load, or after chart.clear: build and style a new dataset.
                LineDataSet set1;

                // create a dataset
                set1 = new LineDataSet(chartEntries, "Weight Tracker");

                set1.enableDashedLine(10f, 5f, 0f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setColor(Color.BLACK);
                set1.setCircleColor(context.getResources().getColor(R.color.main_button_normal));
                set1.setLineWidth(1f);
                set1.setCircleRadius(3f);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));
                set1.setFormSize(15f);
                set1.setDrawValues(false);

                // set color of filled area, with a drawable on api level 18 and above
                if (Utils.getSDKInt() >= 18) {
                    // Uses a drawable fill from API 18 and a flat black fill below it.
                    set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.fade_red));
                } else {
                    set1.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                // set data
                chart.setData(data);
            }
        }
    }

    // gesture listener implementation
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture gestureType) {
        // The gesture callbacks only log, apart from onChartGestureEnd.
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            chart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    // on value selection listener implementation
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + chart.getLowestVisibleX() + ", high: " + chart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + chart.getXChartMin() + ", xmax: " + chart.getXChartMax() +
                ", ymin: " + chart.getYChartMin() + ", ymax: " + chart.getYChartMax());

        if (currentWeightText != null) {
            // Shows the selected point's weight as the current weight, e.g. 61.0 kg.
            currentWeightText.setText(e.getY() + " kg");
        }
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
