// Stand-in for the time picker library (not served here): the picker view type in the listener's
// signature. The framework's picker does the work, so the listener is given none.
package com.android.datetimepicker.time;

public final class RadialPickerLayout {
    private RadialPickerLayout() {
    }
}
