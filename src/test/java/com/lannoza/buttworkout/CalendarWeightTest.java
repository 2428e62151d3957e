/*
 * Robolectric tests for the calendar and weight-tracker screens. Each starts from
 * TestApp.freshStart and seeds TrackerDatabase directly before building MainActivity. Rows are
 * dated in the current month or year through the month and year fields, so the screens' default
 * page shows them. open drives the navigation drawer and fetches the fragment by its class's
 * simple name, while find and tapDay walk the view tree to click a calendar day as a user would.
 */
package com.lannoza.buttworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.lannoza.buttworkout.ui.CalendarEventDecorator;
import com.lannoza.buttworkout.ui.monthpicker.MonthPickerDialog;
import com.lannoza.buttworkout.util.TrackerDatabase;
import com.lannoza.buttworkout.view.fragment.CalendarFragment;
import com.lannoza.buttworkout.view.fragment.WeightChartFragment;
import com.lannoza.homeworkout.buttworkout.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarWeightTest {

    /**
     * The current month as "yyyy MM"; appending " 10" gives the "yyyy MM dd" form the tracker
     * stores, here day 10 of this month.
     */
    private final String month = new SimpleDateFormat("yyyy MM").format(new Date());
    private final String year = new SimpleDateFormat("yyyy").format(new Date());
    private TrackerDatabase tracker;

    @Before
    public void setUp() throws Exception {
        TestApp.freshStart();
        // A single shared instance over the app's database; rows added here are what MainActivity
        // reads when it is built afterwards.
        tracker = TrackerDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private View open(MainActivity main, int navId, Class<?> fragment) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        // Runs the pending fragment transaction, so the fragment and its view exist when looked up
        // by tag.
        TestApp.idle(main);
        // Relies on MainActivity tagging each drawer fragment with its class's simple name.
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()).getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that checks each view before its children and returns the first visible
     * one of the type. When a text is given, the view must be a TextView whose text matches, as
     * the cast requires.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))
                && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the day of this month on the calendar page on screen. */
    private void tapDay(View calendar, int day) {
        ViewPager pager = find(calendar, ViewPager.class, null);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also holds neighbouring month pages; the one whose left edge equals the
            // scroll offset is the page on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                // The day label is matched as plain text, so day 10 looks for a cell reading "10".
                find(pager.getChildAt(i), CheckedTextView.class, String.valueOf(day)).performClick();
            }
        }
    }

    @Test
    public void selectingADayListsItsWeightAndWorkouts() {
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, which the card shows as 1:02:05; plan_3
        // maps to the intermediate title, and day 2 is shown as given.
        tracker.addWorkoutReview(month + " 10", "plan_3.json", 2, 3725000);
        tracker.addWeight(month + " 10", 62.5f);
        tracker.addWorkoutReview(month + " 11", "plan_1.json", 3, 600000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View calendar = open(main, R.id.nav_calendar, CalendarFragment.class);
        LinearLayout list = calendar.findViewById(R.id.list_workout_review_in_a_day);

        tapDay(calendar, 10);
        // Day 10 has a weight and one workout: the weight row comes first, then the workout card.
        assertEquals(2, list.getChildCount());
        assertEquals("62.5 kg", text(list.getChildAt(0), R.id.tv_weight_at_this_day));
        View card = list.getChildAt(1);
        assertEquals(month + " 10", text(card, R.id.tv_day_name));
        assertEquals("Butt workout Intermediate", text(card, R.id.tv_challenge_name_detail));
        assertEquals("1:02:05", text(card, R.id.tv_time_to_finish_detail));
        assertEquals("2", text(card, R.id.tv_id_day_detail));

        // Tapping another day rebuilds the list rather than appending to it.
        tapDay(calendar, 11);
        assertEquals("a day without weight lists only its workout", 1, list.getChildCount());
        assertEquals("Butt workout Beginner", text(list.getChildAt(0), R.id.tv_challenge_name_detail));
    }

    @Test
    public void dotsMarkDaysWithWorkouts() {
        tracker.addWorkoutReview(month + " 10", "plan_1.json", 1, 1000);
        // Built straight from the tracker's reviews, with no screen, to check only which days it
        // marks.
        CalendarEventDecorator decorator = new CalendarEventDecorator(RuntimeEnvironment.getApplication(),
                Color.BLUE, tracker.getWorkoutReviews());
        Calendar day = Calendar.getInstance();
        // The Calendar starts at now, so it has the same month and year as the seeded row; only
        // day 10 has a review.
        day.set(Calendar.DAY_OF_MONTH, 10);
        assertTrue(decorator.shouldDecorate(CalendarDay.from(day)));
        day.set(Calendar.DAY_OF_MONTH, 12);
        assertFalse(decorator.shouldDecorate(CalendarDay.from(day)));
    }

    @Test
    public void weightChartShowsTheMonthAndASelectedValue() {
        tracker.addWeight(month + " 05", 62.5f);
        tracker.addWeight(month + " 20", 60f);
        // Month 00 never matches the current month, so this 90 kg row must stay out of the chart
        // and out of the heaviest and lightest values.
        tracker.addWeight(year + " 00 01", 90f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View chartView = open(main, R.id.nav_weight_tracker, WeightChartFragment.class);
        assertEquals(month, text(chartView, R.id.bt_choose_month));
        assertEquals("62.5 kg", text(chartView, R.id.tv_heaviest_weight));
        assertEquals("60.0 kg", text(chartView, R.id.tv_lightest_weight));
        // No point is highlighted yet, so the current-weight field waits for a selection.
        assertEquals("No data", text(chartView, R.id.tv_current_weight));

        LineChart chart = chartView.findViewById(R.id.weight_chart_tracker);
        List<Entry> entries = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(2, entries.size());
        // X values are the day of the month, 5 and 20, and Y values are the weight.
        assertEquals(5f, entries.get(0).getX(), 0f);
        assertEquals(62.5f, entries.get(0).getY(), 0f);
        assertEquals(20f, entries.get(1).getX(), 0f);
        // The axis top is pinned at 73 when 62.5 is the heaviest weight, against 210 when the
        // month has no weights.
        assertEquals(73f, chart.getAxisLeft().getAxisMaximum(), 0f);

        // Highlighting x 20 on data set 0 fills the current-weight text, as a user tap on that
        // point would.
        chart.highlightValues(new Highlight[]{new Highlight(20f, 0)});
        assertEquals("60.0 kg", text(chartView, R.id.tv_current_weight));
    }

    @Test
    public void monthWithoutWeightsShowsNoData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View chartView = open(main, R.id.nav_weight_tracker, WeightChartFragment.class);
        assertEquals("No data", text(chartView, R.id.tv_heaviest_weight));
        assertEquals("No data", text(chartView, R.id.tv_lightest_weight));
        // With no weights, the left axis falls back to 210.
        assertEquals(210f, ((LineChart) chartView.findViewById(R.id.weight_chart_tracker)).getAxisLeft().getAxisMaximum(), 0f);
    }

    @Test
    public void pickingJanuaryReloadsOnlyJanuary() {
        // Weights in January, October and November of this year; picking January must drop the
        // other two.
        tracker.addWeight(year + " 01 05", 70f);
        tracker.addWeight(year + " 10 05", 80f);
        tracker.addWeight(year + " 11 05", 81f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View chartView = open(main, R.id.nav_weight_tracker, WeightChartFragment.class);
        chartView.findViewById(R.id.bt_choose_month).performClick();
        TestApp.idle(main);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView months = picker.findViewById(R.id.recycler_view);
        // Adapter position 0 is January; the dialog title changes to "yyyy 01" before confirming.
        months.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(year + " 01", ((TextView) picker.findViewById(R.id.title)).getText().toString());
        // btn_p confirms the choice, which reloads the chart for the chosen month.
        picker.findViewById(R.id.btn_p).performClick();

        assertEquals(year + " 01", text(chartView, R.id.bt_choose_month));
        assertEquals("70.0 kg", text(chartView, R.id.tv_heaviest_weight));
        assertEquals("70.0 kg", text(chartView, R.id.tv_lightest_weight));
        LineChart chart = chartView.findViewById(R.id.weight_chart_tracker);
        // Only the one January weight becomes a chart point.
        assertEquals(1, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
    }

    @Test
    public void monthPickerGivesTheDaysOfTheChosenYearsFebruary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Plain divisibility by 4 decides which year this test steps back to.
        boolean leap = thisYear % 4 == 0;
        int[] got = new int[2];
        MonthPickerDialog picker = new MonthPickerDialog(main)
                .setOnDateSetListener((month, day, maxDay, year, title) -> { got[0] = maxDay; got[1] = year; });
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Steps back to a year whose February the test knows. From a year divisible by 4, one
        // click gives a 28-day February. Otherwise, thisYear % 4 clicks reach the previous
        // multiple of 4, e.g. a remainder of 3 takes three clicks, and that February has 29 days.
        for (int i = 0; i < (leap ? 1 : thisYear % 4); i++) {
            dialog.findViewById(R.id.btn_previous).performClick();
        }
        // Lets the year change redraw the month list before a cell is clicked.
        TestApp.idle(main);
        ((RecyclerView) dialog.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 was February; confirming passes its day count and year to the listener, which
        // stores them in got.
        dialog.findViewById(R.id.btn_p).performClick();
        assertEquals(leap ? thisYear - 1 : thisYear - thisYear % 4, got[1]);
        assertEquals(leap ? 28 : 29, got[0]);
    }
}
