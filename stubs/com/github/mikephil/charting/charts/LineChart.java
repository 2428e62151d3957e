// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// The line chart view: it keeps its data, axes, legend, marker and listeners. highlightValues
// selects values and tells the value listener; the chart bounds are computed from the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private LineData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /** Drops the data. */
    public void clear() {
        data = null;
    }

    /** Resets the zoom, which the stand-in has none of. */
    public void fitScreen() {
    }

    public void notifyDataSetChanged() {
    }

    public void animateX(int durationMillis) {
    }

    /**
     * Unlike MPAndroidChart, whose highlightValues only marks the values and redraws without
     * calling the listener, this stub reports the first highlight to the value listener, finding
     * its entry by exact x match; a null or empty array, no data or no match gives
     * onNothingSelected instead.
     */
    public void highlightValues(Highlight[] highlights) {
        if (valueSelectedListener == null) {
            return;
        }
        Entry entry = null;
        if (highlights != null && highlights.length > 0 && data != null) {
            entry = data.getDataSetByIndex(highlights[0].getDataSetIndex()).getEntryForXValue(highlights[0].getX());
        }
        if (entry == null) {
            valueSelectedListener.onNothingSelected();
        } else {
            valueSelectedListener.onValueSelected(entry, highlights[0]);
        }
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * These four bounds come from the data sets alone and ignore any minimum or maximum set on the
     * axes, which the library's bounds follow; with no data a min stays Float.MAX_VALUE and a max
     * -Float.MAX_VALUE.
     */
    public float getXChartMin() {
        float min = Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.getDataSetCount(); k++) min = Math.min(min, data.getDataSetByIndex(k).getXMin());
        return min;
    }

    public float getXChartMax() {
        float max = -Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.getDataSetCount(); k++) max = Math.max(max, data.getDataSetByIndex(k).getXMax());
        return max;
    }

    public float getYChartMin() {
        float min = Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.getDataSetCount(); k++) min = Math.min(min, data.getDataSetByIndex(k).getYMin());
        return min;
    }

    public float getYChartMax() {
        float max = -Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.getDataSetCount(); k++) max = Math.max(max, data.getDataSetByIndex(k).getYMax());
        return max;
    }

    /** Nothing is zoomed, so the whole x range is visible. */
    public float getLowestVisibleX() {
        return getXChartMin();
    }

    public float getHighestVisibleX() {
        return getXChartMax();
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
