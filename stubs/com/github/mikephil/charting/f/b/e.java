// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// A line data set as the chart reads it.
package com.github.mikephil.charting.f.b;

import com.github.mikephil.charting.data.Entry;

public interface e {
    Entry getEntryForXValue(float x);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
