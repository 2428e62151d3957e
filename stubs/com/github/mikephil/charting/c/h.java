// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// The marker shown over a selected value: a view inflated from the given layout; a(entry,
// highlight) refreshes it.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

public class h extends RelativeLayout {
    private LineChart chartView;

    public h(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        chartView = chart;
    }

    public void a(Entry e, com.github.mikephil.charting.e.c highlight) {
    }

    public com.github.mikephil.charting.i.d getOffset() {
        return new com.github.mikephil.charting.i.d(0, 0);
    }
}
