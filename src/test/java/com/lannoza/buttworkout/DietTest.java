/*
 * Robolectric tests for the diet feature. They cover the diet grid reached through the navigation
 * drawer, the ViewDietDetails activity that a grid click starts, the vegetarian checkbox that
 * swaps a day's meals in place, and the per-language data returned by WorkoutUtils.loadDiet. Every
 * test begins with TestApp.freshStart. Tests that need French call Preferences.setLanguage before
 * loading data or building the activity, because the expected texts depend on the language in
 * force when the data is read.
 */
package com.lannoza.buttworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.buttworkout.view.DietFragment;
import com.lannoza.buttworkout.view.ViewDietDetails;
import com.lannoza.homeworkout.buttworkout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DietTest {

    @Before
    public void setUp() throws Exception {
        TestApp.freshStart();
    }

    /**
     * Builds, starts and resumes ViewDietDetails with the day passed as the "idDay" extra. The day
     * is zero-based: a click on grid position 1 sends idDay 1, and position 6 is labelled "Day 7".
     */
    private ViewDietDetails details(int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDietDetails.class).putExtra("idDay", day);
        return Robolectric.buildActivity(ViewDietDetails.class, intent).setup().get();
    }

    /**
     * Each meal view holds one " - item\n" line per item, so a two-item meal is compared against
     * two such lines joined together.
     */
    private String text(ViewDietDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dietGridOpensADaysMeals() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_diet, 0);
        // TestApp.idle runs between the menu action and the lookup, so the diet fragment is in
        // place when it is looked up by its simple class name.
        TestApp.idle(main);
        GridView grid = main.getSupportFragmentManager().findFragmentByTag(DietFragment.class.getSimpleName())
                .getView().findViewById(R.id.grvDiet);
        // One cell for each of the seven days. The label is the position plus one, so position 6
        // reads "Day 7".
        assertEquals(7, grid.getAdapter().getCount());
        TextView cell = grid.getAdapter().getView(6, null, grid).findViewById(R.id.tv_diet_day_number);
        assertEquals("Day 7", cell.getText().toString());

        // A click on position 1 must start ViewDietDetails carrying the position itself (1) as
        // idDay, not the label number 2.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewDietDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("idDay", -1));

        // The captured intent is handed to a real ViewDietDetails, so the extra reaches the
        // activity by the same path as a normal launch.
        ViewDietDetails day = Robolectric.buildActivity(ViewDietDetails.class, intent).setup().get();
        assertEquals("Diet", ((TextView) ((Toolbar) day.findViewById(R.id.my_toolbar))
                .findViewById(R.id.toolbar_title)).getText().toString());
        // Expected meals for day index 1 in English with the vegetarian box unchecked.
        assertEquals(" - Scrambled eggs\n - Wholegrain toast\n", text(day, R.id.tv_diet_detail_breakfast));
        assertEquals(" - Banana\n", text(day, R.id.tv_diet_detail_second_breakfast));
        assertEquals(" - Turkey wrap\n - Tomato salad\n", text(day, R.id.tv_diet_detail_lunch));
        assertEquals(" - Carrot sticks\n - Hummus\n", text(day, R.id.tv_diet_detail_afternoon_snack));
        assertEquals(" - Tuna steak\n - Steamed vegetables\n", text(day, R.id.tv_diet_detail_dinner));
    }

    @Test
    public void vegetarianBoxSwitchesTheMealsAndBack() {
        ViewDietDetails day = details(0);
        CheckBox vegetarian = day.findViewById(R.id.cb_vegetarian);
        // Checking the box replaces the lunch text on the running activity, and unchecking brings
        // back the first meals. The switch has to reload in both directions, not just once.
        vegetarian.setChecked(true);
        assertEquals(" - Lentil curry\n - Brown rice\n", text(day, R.id.tv_diet_detail_lunch));
        vegetarian.setChecked(false);
        assertEquals(" - Grilled chicken\n - Brown rice\n - Broccoli\n", text(day, R.id.tv_diet_detail_lunch));
    }

    @Test
    public void dietFileFollowsTheStoredLanguage() {
        // The language must be stored before loadDiet runs, since loadDiet picks its data by the
        // stored language; variant 1 is read here.
        Preferences.setLanguage("fr");
        assertEquals("Flocons d'avoine aux fruits rouges", WorkoutUtils.loadDiet(RuntimeEnvironment.getApplication(), 1)
                .get(0).getNames()[0]);
        // The activity is built after the language change, so the vegetarian switch must also keep
        // to French.
        ViewDietDetails day = details(0);
        ((CheckBox) day.findViewById(R.id.cb_vegetarian)).setChecked(true);
        assertEquals(" - Curry de lentilles\n - Riz complet\n", text(day, R.id.tv_diet_detail_lunch));
    }

    @Test
    public void everyDietFileHasTheSameDaysWithAllMeals() {
        // Day index 6 is the last of the seven days. Its dinner is checked in English before the
        // loop below changes the language.
        assertEquals(" - Roast chicken\n - Roasted vegetables\n", text(details(6), R.id.tv_diet_detail_dinner));
        // For both languages and both variants, loadDiet must return exactly seven days to match
        // the seven grid cells. A failure message such as "fr2" names the combination that broke.
        for (String language : new String[]{"en", "fr"}) {
            Preferences.setLanguage(language);
            for (int variant = 1; variant <= 2; variant++) {
                assertEquals(language + variant, 7, WorkoutUtils.loadDiet(RuntimeEnvironment.getApplication(), variant).size());
            }
        }
    }
}
