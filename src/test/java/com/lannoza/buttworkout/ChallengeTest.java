/*
 * Robolectric tests for the 30-day challenge flow: the level buttons, the plan grid, a day's
 * intro, and running and saving a workout day. Each test starts from TestApp.freshStart, seeds
 * progress in the plan preferences and starts the screen under test with the plan path and
 * zero-based day in its intent. Results are read back through those preferences, the tracker's
 * SQLite file opened read-only, started intents, toasts and dialogs. Every test uses plan_1.json,
 * whose day 3 is a rest day and whose day 0 has four exercises ending in Plank.
 */
package com.lannoza.buttworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoza.buttworkout.model.MeasureRecord;
import com.lannoza.buttworkout.util.TrackerDatabase;
import com.lannoza.buttworkout.view.ChallengeLevelFragment;
import com.lannoza.buttworkout.view.ChallengeOneDayActionActivity;
import com.lannoza.buttworkout.view.ChallengeOneDayIntroView;
import com.lannoza.buttworkout.view.ChallengePlanView;
import com.lannoza.homeworkout.buttworkout.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    /**
     * The plan file name, which is also the preferences key holding that plan's progress.
     */
    private static final String PLAN = "plan_1.json";
    private final String today = new SimpleDateFormat("yyyy MM dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        TestApp.freshStart();
    }

    /**
     * Stores the zero-based index of the last finished day; commit writes synchronously, so the
     * next screen built sees it.
     */
    private void saveProgress(int lastDoneDay) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyChallengerPlanPrefs", Context.MODE_PRIVATE)
                .edit().putInt(PLAN, lastDoneDay).commit();
    }

    /**
     * Returns -1 when the plan has no stored progress yet.
     */
    private int progress() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyChallengerPlanPrefs", Context.MODE_PRIVATE)
                .getInt(PLAN, -1);
    }

    private <T extends Activity> T start(Class<T> type, int day) {
        // Every screen under test reads the plan from "path" and the zero-based day from "idDay".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", PLAN).putExtra("idDay", day);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A read-only handle on the tracker's file, so the checks see only what the app has written.
     */
    private SQLiteDatabase trackerDb() {
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("my_db.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    private String query(String sql) {
        try (SQLiteDatabase db = trackerDb(); Cursor c = db.rawQuery(sql, null)) {
            StringBuilder rows = new StringBuilder();
            while (c.moveToNext()) {
                // Columns are joined with |, and ; ends each row, e.g. a single review row reads
                // day|plan|1;.
                for (int i = 0; i < c.getColumnCount(); i++) rows.append(i == 0 ? "" : "|").append(c.getString(i));
                rows.append(';');
            }
            return rows.toString();
        }
    }

    private int tickCount(GridView grid) {
        int ticks = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter and counted when its icon was created from
            // ic_check_finish.
            ImageView icon = grid.getAdapter().getView(i, null, grid).findViewById(R.id.imgChallengeOneDay);
            int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
            if (res == R.drawable.ic_check_finish) ticks++;
        }
        return ticks;
    }

    @Test
    public void levelTapOpensItsPlan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment levels = main.getSupportFragmentManager().findFragmentByTag(ChallengeLevelFragment.class.getSimpleName());
        int[] buttons = {R.id.bt_level_beginner, R.id.bt_level_inter, R.id.bt_level_advance};
        String[] plans = {"plan_1.json", "plan_3.json", "plan_5.json"};
        String[] titles = {"Butt workout Beginner", "Butt workout Intermediate", "Butt workout Advanced"};
        for (int i = 0; i < buttons.length; i++) {
            levels.getView().findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ChallengePlanView.class.getName(), intent.getComponent().getClassName());
            assertEquals(plans[i], intent.getStringExtra("path"));
            // The title comes from the plan file name: plan_1, plan_3 and plan_5 give beginner,
            // intermediate and advanced.
            assertEquals(titles[i], com.lannoza.buttworkout.util.WorkoutUtils.getWorkoutTitle(main, plans[i]));
        }
    }

    @Test
    public void planGridOpensDaysUpToTheNext() {
        // Days 0 to 2 are done: three ticks, 30 - 3 = 27 days left, and day 3 is the next one that
        // may open.
        saveProgress(2);
        ChallengePlanView plan = start(ChallengePlanView.class, 0);
        GridView grid = plan.findViewById(R.id.grvAllDay);
        assertEquals("Butt workout", text(plan, R.id.tvTitlePlan));
        assertEquals("27 days left", text(plan, R.id.tvSumDayLeft));
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals(3, tickCount(grid));

        // Index 3, the first unfinished day, opens and passes its day and path on.
        grid.performItemClick(null, 3, 3);
        Intent intro = shadowOf(plan).getNextStartedActivity();
        assertEquals(ChallengeOneDayIntroView.class.getName(), intro.getComponent().getClassName());
        assertEquals(3, intro.getIntExtra("idDay", -1));
        assertEquals(PLAN, intro.getStringExtra("path"));

        // Index 4 lies beyond the next day, so nothing starts and a toast explains why.
        grid.performItemClick(null, 4, 4);
        assertNull(shadowOf(plan).getNextStartedActivity());
        assertEquals("Please finish the previous days first", ShadowToast.getTextOfLatestToast());

        // The next-day button opens the same day 3.
        plan.findViewById(R.id.bt_next_day).performClick();
        assertEquals(3, shadowOf(plan).getNextStartedActivity().getIntExtra("idDay", -1));
    }

    @Test
    public void planEndsAfterTheLastDay() {
        // A last finished day of 28 leaves only day 29: 30 - 29 = 1 day left.
        saveProgress(28);
        ChallengePlanView plan = start(ChallengePlanView.class, 0);
        assertEquals("1 days left", text(plan, R.id.tvSumDayLeft));
        ((GridView) plan.findViewById(R.id.grvAllDay)).performItemClick(null, 29, 29);
        assertEquals(29, shadowOf(plan).getNextStartedActivity().getIntExtra("idDay", -1));

        // Once day 29, the last one, is done, the plan shows as complete and the next-day button
        // only shows a toast.
        saveProgress(29);
        plan = start(ChallengePlanView.class, 0);
        assertEquals("You have completed this plan!", text(plan, R.id.tvSumDayLeft));
        assertEquals(30, tickCount((GridView) plan.findViewById(R.id.grvAllDay)));
        plan.findViewById(R.id.bt_next_day).performClick();
        assertNull(shadowOf(plan).getNextStartedActivity());
        assertEquals("You have completed this plan!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayIntroListsExercisesAndStartsTheDay() {
        ChallengeOneDayIntroView intro = start(ChallengeOneDayIntroView.class, 0);
        // Day id 0 is shown one-based as Day 1.
        assertEquals("Day 1", intro.getTitle().toString());
        ListView list = intro.findViewById(R.id.lvInfoDay);
        assertEquals(4, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tvExerciseName);
        TextView time = list.getAdapter().getView(0, null, list).findViewById(R.id.tvExerciseTime);
        assertEquals("Glute Bridge", name.getText().toString());
        assertEquals("10", time.getText().toString());
        // Row 3 is Plank, whose duration gets the seconds suffix; the other rows show the plain
        // count, such as 10.
        TextView plankTime = list.getAdapter().getView(3, null, list).findViewById(R.id.tvExerciseTime);
        assertEquals("20 s", plankTime.getText().toString());

        intro.findViewById(R.id.bt_start_workout).performClick();
        Intent action = shadowOf(intro).getNextStartedActivity();
        assertEquals(ChallengeOneDayActionActivity.class.getName(), action.getComponent().getClassName());
        assertEquals(0, action.getIntExtra("idDay", -1));
        // The intro closes itself once the action screen starts.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void restDayShowsRestLayoutAndMarksItDone() {
        ChallengeOneDayIntroView intro = start(ChallengeOneDayIntroView.class, 3);
        // A rest day's layout has no exercise list.
        assertNull(intro.findViewById(R.id.lvInfoDay));
        intro.findViewById(R.id.bt_finish_rest_day).performClick();
        // Finishing the rest day stores its index, 3, as progress.
        assertEquals(3, progress());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void repeatingAnEarlierDayKeepsLaterProgress() {
        // Progress starts at 5: finishing day 3 or saving day 0 afterwards must not lower it.
        saveProgress(5);
        start(ChallengeOneDayIntroView.class, 3).findViewById(R.id.bt_finish_rest_day).performClick();
        assertEquals(5, progress());
        start(ChallengeOneDayActionActivity.class, 0).findViewById(R.id.bt_save_and_exit).performClick();
        assertEquals(5, progress());
    }

    @Test
    public void workoutDayRunsEachExerciseThenSavesDayReviewAndWeight() throws Exception {
        ChallengeOneDayActionActivity action = start(ChallengeOneDayActionActivity.class, 0);
        // The action screen also titles itself one-based from day 0.
        assertEquals("Day 1", action.getTitle().toString());
        assertEquals("Get ready", text(action, R.id.tv_rest_title));
        ListView rest = action.findViewById(R.id.lv_rest_exercises);
        assertEquals(4, rest.getAdapter().getCount());
        String[] names = {"Glute Bridge", "Donkey Kicks", "Fire Hydrants", "Plank"};
        for (int i = 0; i < names.length; i++) {
            ImageView icon = rest.getAdapter().getView(i, null, rest).findViewById(R.id.imgIconDoneOrNot);
            // Each round first checks that the current row still shows the arrow, then that the
            // previous row is ticked and the title has switched to Rest.
            assertEquals(R.drawable.td_ic_right_arrow, shadowOf(icon.getDrawable()).getCreatedFromResId());
            if (i > 0) {
                ImageView previous = rest.getAdapter().getView(i - 1, null, rest).findViewById(R.id.imgIconDoneOrNot);
                assertEquals(R.drawable.ic_check_finish, shadowOf(previous.getDrawable()).getCreatedFromResId());
                assertEquals("Rest", text(action, R.id.tv_rest_title));
            }
            action.findViewById(R.id.bt_start_next_exercise).performClick();
            assertEquals(names[i], text(action, R.id.tv_exercise_name));
            // These checks need voice and sound on after freshStart: the TTS instance exists only
            // when voice is enabled, and one more tone plays per exercise.
            assertEquals(names[i], shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            assertEquals(i + 1, ShadowToneGenerator.getPlayedTones().size());
            // Stays false until Done is tapped on the last exercise.
            assertFalse(ChallengeOneDayActionActivity.exitAllowed);
            action.findViewById(R.id.bt_exercise_done).performClick();
            // Re-read every round, since showRest sets a new adapter.
            rest = action.findViewById(R.id.lv_rest_exercises);
        }
        // The hidden exercise view still shows Plank's 20 s, while the finish layout is the one on
        // screen.
        assertEquals("20 s", text(action, R.id.tv_exercise_duration));
        assertTrue(ChallengeOneDayActionActivity.exitAllowed);
        assertTrue(action.findViewById(R.id.layout_finish).isShown());

        ((EditText) action.findViewById(R.id.edt_weight_when_finish_workout)).setText("62.5");
        action.findViewById(R.id.bt_save_and_exit).performClick();
        assertTrue(action.isFinishing());
        // Saving day 0 stores progress 0 and a review row whose day_in_challenge is one-based,
        // that is 1.
        assertEquals(0, progress());
        assertEquals(today + "|" + PLAN + "|1;",
                query("SELECT day_in_calendar, challenge_path, day_in_challenge FROM tbl_workout_review_in_day"));
        assertEquals(62.5f, TrackerDatabase.getInstance(action).getWeight(today), 0f);

        ChallengePlanView plan = start(ChallengePlanView.class, 0);
        // Back on the plan, day 0 is ticked and 29 days are left.
        assertEquals(1, tickCount((GridView) plan.findViewById(R.id.grvAllDay)));
        assertEquals("29 days left", text(plan, R.id.tvSumDayLeft));
    }

    @Test
    public void backAsksToConfirmUntilTheDayIsDone() {
        ChallengeOneDayActionActivity action = start(ChallengeOneDayActionActivity.class, 0);
        // Before the day is done, back only opens the Confirm dialog.
        action.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Confirm", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertFalse(action.isFinishing());
        // Confirming with the left button leaves the screen.
        dialog.findViewById(R.id.left_btn).performClick();
        assertTrue(action.isFinishing());

        ChallengeOneDayActionActivity done = start(ChallengeOneDayActionActivity.class, 0);
        // The static flag is set by hand, as the finish view would set it. Back then finishes at
        // once and shows no new dialog, so the latest dialog is still the first one.
        ChallengeOneDayActionActivity.exitAllowed = true;
        done.onBackPressed();
        assertTrue(done.isFinishing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /** Saves a day with the typed weight and lists the stored weights as "day=weight;". */
    private String saveWeight(String typed) throws Exception {
        // Uses day 4 every time, so each call writes progress and today's weight afresh.
        ChallengeOneDayActionActivity action = start(ChallengeOneDayActionActivity.class, 4);
        ((EditText) action.findViewById(R.id.edt_weight_when_finish_workout)).setText(typed);
        action.findViewById(R.id.bt_save_and_exit).performClick();
        StringBuilder weights = new StringBuilder();
        for (MeasureRecord record : TrackerDatabase.getInstance(action).getWeights("")) {
            weights.append(record.getLabel()).append('=').append(record.getValue()).append(';');
        }
        return weights.toString();
    }

    @Test
    public void weightIsOptionalWithinBoundsAndOnePerDay() throws Exception {
        // An empty field saves the day without a weight, and progress 4 is still stored.
        assertEquals("", saveWeight(""));
        assertEquals(4, progress());
        assertEquals("", saveWeight("300"));
        assertEquals("Invalid weight", ShadowToast.getTextOfLatestToast());
        // Reset so the next check cannot pass on the previous toast.
        ShadowToast.reset();
        assertEquals("", saveWeight("0"));
        assertEquals("Invalid weight", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A lone dot does not parse as a number and is refused like the out-of-range values.
        assertEquals("", saveWeight("."));
        assertEquals("Invalid weight", ShadowToast.getTextOfLatestToast());
        assertEquals(today + "=70.0;", saveWeight("70"));
        // A second weight on the same day replaces the first, so only 69.5 remains for today.
        assertEquals(today + "=69.5;", saveWeight("69.5"));
        // Each of the six saves added a review, even those whose weight was refused; split drops
        // the trailing empty piece, so six rows give six parts.
        assertEquals(6, query("SELECT id FROM tbl_workout_review_in_day").split(";").length);
    }
}
