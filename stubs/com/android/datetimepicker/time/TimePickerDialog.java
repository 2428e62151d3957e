// Stand-in for the time picker library (not served here): a framework DialogFragment made by
// newInstance(listener, hour, minute, is24Hour). It hands on to the framework's TimePickerDialog
// and calls the listener with the picked time.
package com.android.datetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour;
    private int minute;
    private boolean is24Hour;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog picker = new TimePickerDialog();
        picker.listener = listener;
        picker.hour = hourOfDay;
        picker.minute = minute;
        picker.is24Hour = is24HourMode;
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(getActivity(), new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                listener.onTimeSet(null, hourOfDay, minute);
            }
        }, hour, minute, is24Hour);
    }
}
