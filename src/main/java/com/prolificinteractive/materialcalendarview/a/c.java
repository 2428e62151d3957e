/*
 * Formats with the pattern "d", so the 5th prints as "5", with no leading zero.
 */
package com.prolificinteractive.materialcalendarview.a;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats a day as its day-of-month number.
 */
public class c implements DayFormatter {

    private final DateFormat dateFormat;

    public c() {
        // The default locale is read once here; a later change to it does not affect an existing
        // instance.
        this.dateFormat = new SimpleDateFormat("d", Locale.getDefault());
    }

    @Override
    public String format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
