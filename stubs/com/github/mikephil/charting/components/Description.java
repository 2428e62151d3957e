// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// The chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
