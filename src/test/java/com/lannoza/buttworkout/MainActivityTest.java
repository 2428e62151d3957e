/*
 * Robolectric tests for MainActivity. They cover the drawer and the fragment each item shows, the
 * share, rate and store-logo actions, the BMI calculator, back-press handling with and without a
 * network, and the remote update check. The update check is steered by passing a MockWebServer URL
 * as the "update_url" extra. A test enqueues a JSON answer, launches the activity, waits for the
 * request with takeRequest, then waits for a dialog to appear. setUp starts a server on a free
 * loopback port and tearDown shuts it down, so each test works with its own server and response
 * queue.
 */
package com.lannoza.buttworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannoza.buttworkout.view.AboutFragment;
import com.lannoza.buttworkout.view.ChallengeLevelFragment;
import com.lannoza.buttworkout.view.DietFragment;
import com.lannoza.buttworkout.view.SettingsFragment;
import com.lannoza.buttworkout.view.fragment.BmiCalculatorFragment;
import com.lannoza.buttworkout.view.fragment.CalendarFragment;
import com.lannoza.buttworkout.view.fragment.WeightChartFragment;
import com.lannoza.homeworkout.buttworkout.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store URI that the rate entry, the about logo and the normal-state update dialog are all
     * expected to open for the app's own package.
     */
    private static final String STORE_LINK = "market://details?id=com.lannoza.homeworkout.buttworkout";

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh server
     * with an empty queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestApp.freshStart();
        // Port 0 lets the system choose a free port, and server.url later reports the port
        // actually bound. Because of this, server.url is only valid after this start.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** MainActivity with its update check pointed at the mock server, created and shown. */
    private ActivityController<MainActivity> launch() {
        // The update URL only reaches the activity through this extra, so tests that control the
        // update check must use launch or start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("update_url", server.url("/update.json").toString());
        // setup() takes the activity through create, start, resume and visible, so views and
        // fragments can be queried straight away.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private MainActivity start() {
        return launch().get();
    }

    /**
     * In the "normal" state, a popup value of "true" with code 4 gives a dialog, while code 3 with
     * "true" or code 9 with "false" gives none: the dialog needs both the flag and a code above 3.
     * Any other state shows a dialog whatever the flag and code, and the new-package field is the
     * store target in that case.
     */
    private String updateConfig(String state, String popup, int versionCode) {
        return "{\"app_name\":\"Butt Workout\",\"app_current_package\":\"com.lannoza.homeworkout.buttworkout\","
                + "\"app_current_version\":\"1.1\",\"app_current_version_code\":" + versionCode
                + ",\"app_current_state\":\"" + state + "\",\"app_new_package_if_app_was_suspended\":\"com.other.app\","
                + "\"app_should_show_update_popup\":\"" + popup + "\"}";
    }

    /** Answers the update check with the response and returns the dialog it led to, or null. */
    private Dialog updateDialogFor(MockResponse response) throws Exception {
        // ShadowDialog keeps the latest dialog from earlier calls in the same test, so an identity
        // check against this value tells whether this call produced a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // The response is queued before the launch so it is ready when the request arrives.
        server.enqueue(response);
        start();
        // takeRequest blocks until the activity's request reaches the server, so the dialog wait
        // below starts only after the check has been made.
        server.takeRequest();
        // The result of idleUntil is ignored here; the return below yields null when no new dialog
        // appeared, and callers use that to assert that no dialog was shown.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null;
    }

    /**
     * Fragments are looked up by a tag equal to their simple class name.
     */
    private Fragment fragment(MainActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void startShowsToolbarChallengeLevelsAndNoAd() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Butt Workout", toolbar.getTitle().toString());
        Fragment challenges = fragment(activity, ChallengeLevelFragment.class);
        assertTrue(challenges.isVisible());
        assertEquals("Beginner", ((Button) challenges.getView().findViewById(R.id.bt_level_beginner)).getText().toString());
        assertEquals("Advanced", ((Button) challenges.getView().findViewById(R.id.bt_level_advance)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_adview).getVisibility());
    }

    @Test
    public void drawerShowsEachDestinationOnceAndCloses() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // ids[i] must show types[i]. The list ends with the challenge entry, so the loop finishes
        // back on the start screen.
        int[] ids = {R.id.nav_diet, R.id.nav_calendar, R.id.nav_weight_tracker, R.id.nav_bmi_calculator,
                R.id.nav_setting, R.id.nav_about, R.id.nav_challenge};
        Class<?>[] types = {DietFragment.class, CalendarFragment.class, WeightChartFragment.class,
                BmiCalculatorFragment.class, SettingsFragment.class, AboutFragment.class, ChallengeLevelFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // Opening without animation makes isDrawerOpen true at once, so selecting an item must
            // close the drawer.
            drawer.openDrawer(Gravity.START, false);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            nav.getMenu().performIdentifierAction(ids[i], 0);
            TestApp.idle(activity);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            // After each selection, only the fragment at the same index is visible. Every other
            // fragment is absent or hidden, and the message names the one that failed.
            for (int j = 0; j < types.length; j++) {
                Fragment f = fragment(activity, types[j]);
                assertEquals(types[j].getSimpleName(), i == j, f != null && f.isVisible());
            }
        }
        // Once the challenge screen is back, the toolbar title returns to the app name.
        assertEquals(activity.getString(R.string.app_name),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Choosing diet a second time must bring back the same fragment instance rather than a new
        // one.
        Fragment diet = fragment(activity, DietFragment.class);
        nav.getMenu().performIdentifierAction(R.id.nav_diet, 0);
        TestApp.idle(activity);
        assertSame(diet, fragment(activity, DietFragment.class));
        assertTrue(diet.isVisible());
    }

    @Test
    public void shareStartsChooserWithStoreLink() {
        MainActivity activity = start();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Sharing goes through a chooser. The real share intent sits in EXTRA_INTENT and carries
        // the web store page as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.lannoza.homeworkout.buttworkout",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStoreOrToastsWithoutStoreApp() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an activity that no installed app can handle throws.
        // The same tap then takes the path for a device without the store app and must show the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("Your device doesn't have Google Play Store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutLogoOpensStoreOrToasts() {
        MainActivity activity = start();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
        TestApp.idle(activity);
        View logo = fragment(activity, AboutFragment.class).getView().findViewById(R.id.imgLogo);
        logo.performClick();
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        logo.performClick();
        assertEquals("Your device doesn't have Google Play Store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bmiFromHeightAndWeight() {
        MainActivity activity = start();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bmi_calculator, 0);
        TestApp.idle(activity);
        View bmi = fragment(activity, BmiCalculatorFragment.class).getView();
        EditText height = bmi.findViewById(R.id.edt_height);
        EditText weight = bmi.findViewById(R.id.edt_weight);
        TextView result = bmi.findViewById(R.id.tv_result);
        Button calculate = bmi.findViewById(R.id.bt_calculate_bmi);

        height.setText("170");
        calculate.performClick();
        // Height is filled but weight is empty, so the result must stay empty.
        assertEquals("an empty field does nothing", "", result.getText().toString());

        height.setText("0");
        weight.setText("65");
        calculate.performClick();
        // A zero height would mean dividing by zero in weight / height², so nothing is shown.
        assertEquals("a zero height shows nothing", "", result.getText().toString());

        height.setText("170");
        calculate.performClick();
        // 65 / (1.70 × 1.70) = 65 / 2.89 = 22.491..., which is shown with two decimals as 22.49.
        assertEquals("22.49", result.getText().toString());
    }

    @Test
    public void bmiRoundsHalfUp() {
        // A delta of 0 requires exact float equality. 22.857 rounds up to 22.86 and 22.853 rounds
        // down to 22.85 at two decimals.
        assertEquals(22.86f, com.lannoza.buttworkout.view.fragment.BmiCalculatorFragment.roundToDecimals(22.857f, 2), 0f);
        assertEquals(22.85f, com.lannoza.buttworkout.view.fragment.BmiCalculatorFragment.roundToDecimals(22.853f, 2), 0f);
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes the drawer: the activity keeps running and no
        // rating dialog appears.
        activity.onBackPressed();
        TestApp.idle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnlineAsksToRateThenQuitOrRate() {
        // With the test environment's default network state, back shows the "Thank you!" rating
        // dialog instead of leaving.
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Thank you!", ((TextView) dialog.findViewById(R.id.dialog_default_new_title)).getText().toString());
        // The right button opens the store and leaves the activity running, so back can be pressed
        // again.
        dialog.findViewById(R.id.dialog_default_new_bt_right).performClick();
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The dialog appears again on the next back press, and its left "Quit" button finishes the
        // activity.
        Button quit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_new_bt_left);
        assertEquals("Quit", quit.getText().toString());
        quit.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineLeavesWithoutDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes back finish straight away, with no rating dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateShownForNormalStateWithPopupAndNewerVersion() throws Exception {
        // State "normal", popup "true" and code 4 give an untitled dialog that cannot be
        // cancelled.
        Dialog dialog = updateDialogFor(new MockResponse().setBody(updateConfig("normal", "true", 4)));
        assertNotNull(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_default_new_title).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialog_default_new_bt_right).performClick();
        // The store intent is read from the application's shadow rather than the activity's.
        assertEquals(STORE_LINK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.dialog_default_new_bt_right).performClick();
        assertEquals("Your device doesn't have Google Play Store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDialogNeverOutlivesItsActivity() throws Exception {
        // The first activity is destroyed while its request waits. MockWebServer's default
        // dispatcher holds the request until a response is queued, so the answer arrives only
        // after the activity is gone and must not open a dialog.
        ActivityController<MainActivity> gone = launch();
        server.takeRequest();
        gone.pause().stop().destroy();
        // the server answers only now, after the activity is gone
        server.enqueue(new MockResponse().setBody(updateConfig("moved", "false", 1)));
        assertFalse(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));

        // The second launch gets its answer while alive and shows the dialog. Destroying the
        // activity must then leave that dialog no longer showing.
        server.enqueue(new MockResponse().setBody(updateConfig("moved", "false", 1)));
        ActivityController<MainActivity> shown = launch();
        server.takeRequest();
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        shown.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateNotShownForCurrentVersionOrWithoutPopup() throws Exception {
        assertNull(updateDialogFor(new MockResponse().setBody(updateConfig("normal", "true", 3))));
        assertNull(updateDialogFor(new MockResponse().setBody(updateConfig("normal", "false", 9))));
    }

    /** Answers the update check with the state and clicks the dialog's left button. */
    private MainActivity leftButtonInState(String state) throws Exception {
        // Popup "false" and code 1 still lead to a dialog, because the state is not "normal".
        server.enqueue(new MockResponse().setBody(updateConfig(state, "false", 1)));
        MainActivity activity = start();
        server.takeRequest();
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_new_bt_left).performClick();
        return activity;
    }

    @Test
    public void updateForcedForOtherStateTargetsNewPackage() throws Exception {
        // In a non-normal state the dialog cannot be dismissed by back or by an outside touch. Its
        // right button opens the package named in app_new_package_if_app_was_suspended.
        Dialog dialog = updateDialogFor(new MockResponse().setBody(updateConfig("moved", "false", 1)));
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.dialog_default_new_bt_right).performClick();
        assertEquals("market://details?id=com.other.app",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void leftButtonClosesTheAppOnlyWhenSuspended() throws Exception {
        // The left button finishes the activity only in the "suspended" state; in "moved" the
        // activity stays.
        assertTrue(leftButtonInState("suspended").isFinishing());
        assertFalse(leftButtonInState("moved").isFinishing());
    }

    @Test
    public void updateFailureIsSilent() throws Exception {
        // Both an HTTP 500 and a JSON object missing the other fields must end with no dialog and
        // no crash.
        assertNull(updateDialogFor(new MockResponse().setResponseCode(500).setBody("error")));
        assertNull(updateDialogFor(new MockResponse().setBody("{\"app_name\":\"only\"}")));
    }
}
