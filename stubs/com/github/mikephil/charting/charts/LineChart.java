// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// The line chart view: it keeps its data, axes, legend, marker and listeners. a(highlights)
// selects values and tells the value listener; the chart bounds are computed from the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.h;

public class LineChart extends View {
    private h data;
    private final com.github.mikephil.charting.c.c description = new com.github.mikephil.charting.c.c();
    private final com.github.mikephil.charting.c.e legend = new com.github.mikephil.charting.c.e();
    private final com.github.mikephil.charting.c.i xAxis = new com.github.mikephil.charting.c.i();
    private final com.github.mikephil.charting.c.j axisLeft = new com.github.mikephil.charting.c.j();
    private final com.github.mikephil.charting.c.j axisRight = new com.github.mikephil.charting.c.j();
    private final com.github.mikephil.charting.i.j viewPortHandler = new com.github.mikephil.charting.i.j();
    private com.github.mikephil.charting.c.h marker;
    private com.github.mikephil.charting.g.c gestureListener;
    private com.github.mikephil.charting.g.d valueSelectedListener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(h data) {
        this.data = data;
    }

    public h getData() {
        return data;
    }

    /** Drops the data. */
    public void v() {
        data = null;
    }

    /** Resets the zoom, which the stand-in has none of. */
    public void k() {
    }

    public void h() {
    }

    public void a(int durationMillis) {
    }

    public void a(com.github.mikephil.charting.e.c[] highlights) {
        if (valueSelectedListener == null) {
            return;
        }
        Entry entry = null;
        if (highlights != null && highlights.length > 0 && data != null) {
            entry = data.a(highlights[0].getDataSetIndex()).getEntryForXValue(highlights[0].getX());
        }
        if (entry == null) {
            valueSelectedListener.p_();
        } else {
            valueSelectedListener.a(entry, highlights[0]);
        }
    }

    public void setOnChartGestureListener(com.github.mikephil.charting.g.c listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(com.github.mikephil.charting.g.d listener) {
        valueSelectedListener = listener;
    }

    public void setMarker(com.github.mikephil.charting.c.h marker) {
        this.marker = marker;
    }

    public com.github.mikephil.charting.c.c getDescription() {
        return description;
    }

    public com.github.mikephil.charting.c.e getLegend() {
        return legend;
    }

    public com.github.mikephil.charting.c.i getXAxis() {
        return xAxis;
    }

    public com.github.mikephil.charting.c.j getAxisLeft() {
        return axisLeft;
    }

    public com.github.mikephil.charting.c.j getAxisRight() {
        return axisRight;
    }

    public com.github.mikephil.charting.i.j getViewPortHandler() {
        return viewPortHandler;
    }

    public float getXChartMin() {
        float min = Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.d(); k++) min = Math.min(min, data.a(k).getXMin());
        return min;
    }

    public float getXChartMax() {
        float max = -Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.d(); k++) max = Math.max(max, data.a(k).getXMax());
        return max;
    }

    public float getYChartMin() {
        float min = Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.d(); k++) min = Math.min(min, data.a(k).getYMin());
        return min;
    }

    public float getYChartMax() {
        float max = -Float.MAX_VALUE;
        for (int k = 0; data != null && k < data.d(); k++) max = Math.max(max, data.a(k).getYMax());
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
