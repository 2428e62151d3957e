// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// A chart component that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
