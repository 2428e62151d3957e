// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// A y axis.
package com.github.mikephil.charting.c;

public class j extends a {
}
