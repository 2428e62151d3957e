// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// The legend and the form of its keys.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public void setForm(LegendForm form) {
    }
}
