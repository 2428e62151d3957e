// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// The view port: the largest zoom on each axis.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public void setMaximumScaleX(float maxScaleX) {
    }

    public void setMaximumScaleY(float maxScaleY) {
    }
}
