// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// Line data: the data sets, d() their count and a(index) one of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.f.b.e;

import java.util.List;

public class h {
    private final List<e> dataSets;

    public h(List<e> dataSets) {
        this.dataSets = dataSets;
    }

    public int d() {
        return dataSets.size();
    }

    public e a(int index) {
        return dataSets.get(index);
    }

    public void b() {
    }
}
