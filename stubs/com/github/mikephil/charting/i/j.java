// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// The view port: d(scale) and b(scale) limit the zoom.
package com.github.mikephil.charting.i;

public class j {
    public void d(float maxScaleX) {
    }

    public void b(float maxScaleY) {
    }
}
