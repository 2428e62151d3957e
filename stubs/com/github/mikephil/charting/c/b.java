// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// A chart component that can be switched off with b(false).
package com.github.mikephil.charting.c;

public class b {
    protected boolean enabled = true;

    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
