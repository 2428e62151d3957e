// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// An axis: its range, label count and grid; the rest only style it.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private float axisMaximum;
    private float axisMinimum;

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setLabelCount(int labelCount) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean drawLimitLinesBehindData) {
    }
}
