// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// The chart's description text.
package com.github.mikephil.charting.c;

public class c extends b {
}
