// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// The x axis and its position.
package com.github.mikephil.charting.c;

public class i extends a {
    public enum a_2 { TOP, BOTTOM }

    public void a(a_2 position) {
    }
}
