/*
 * Marks calendar days that have a logged workout by drawing a dot under them. The calendar calls
 * shouldDecorate for each day. It matches the day's formatted text against each Workout's stored
 * date string. decorate then adds a dot span of the configured colour to every matching day.
 */
package com.lannoza.buttworkout.ui;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.lannoza.buttworkout.model.Workout;
import com.lannoza.homeworkout.buttworkout.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CalendarEventDecorator implements DayViewDecorator {

    private final int dotColor;
    private final ArrayList<Workout> eventDays;

    private Context context;

    public CalendarEventDecorator(Context context, int dotColor, ArrayList<Workout> eventDays) {
        this.context = context;
        this.dotColor = dotColor;
        this.eventDays = eventDays;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        boolean flag = false;
        // Produces zero-padded year, month and day separated by single spaces; Workout dates must
        // be stored in this same text form or no day will ever match.
        String currentDate = new SimpleDateFormat("yyyy MM dd").format(day.getDate());
        // The loop never stops early, so the result is true if any workout matches; an empty list
        // gives false.
        for (Workout date : eventDays) {
            flag = date.getDate().equalsIgnoreCase(currentDate) ? true : flag;
        }
        return flag;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dot's size comes from a dimension resource, so it scales with screen density.
        view.addSpan(new DotSpan(context.getResources()
                .getDimension(R.dimen.dot_span_width_height), dotColor));
    }
}
