// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// An axis: b(max) and a(min) set its range, a(count) its label count; the rest only style it.
package com.github.mikephil.charting.c;

public class a extends b {
    private float axisMaximum;
    private float axisMinimum;

    public void b(float max) {
        axisMaximum = max;
    }

    public void a(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void a(int labelCount) {
    }

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void m() {
    }

    public void c(boolean drawZeroLine) {
    }

    public void a(boolean drawLimitLinesBehindData) {
    }
}
