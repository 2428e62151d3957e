// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// Value selection callbacks: a(entry, highlight) when a value is selected, p_() when none is.
package com.github.mikephil.charting.g;

import com.github.mikephil.charting.data.Entry;

public interface d {
    void a(Entry e, com.github.mikephil.charting.e.c highlight);

    void p_();
}
