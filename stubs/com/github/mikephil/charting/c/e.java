// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// The legend; b_2 is the form of its keys.
package com.github.mikephil.charting.c;

public class e {
    public enum b_2 { SQUARE, CIRCLE, LINE }

    public void a(b_2 form) {
    }
}
