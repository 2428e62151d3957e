// Stand-in for the time picker library (not served here), under the shrunk name its callers use: a
// framework DialogFragment made by e.a(listener, hour, minute, is24Hour). It hands on to the
// framework's TimePickerDialog and calls the listener with the picked time.
package com.android.datetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

public class e extends DialogFragment {

    public interface c {
        void a(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private c listener;
    private int hour;
    private int minute;
    private boolean is24Hour;

    public static e a(c listener, int hourOfDay, int minute, boolean is24HourMode) {
        e picker = new e();
        picker.listener = listener;
        picker.hour = hourOfDay;
        picker.minute = minute;
        picker.is24Hour = is24HourMode;
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                listener.a(null, hourOfDay, minute);
            }
        }, hour, minute, is24Hour);
    }
}
