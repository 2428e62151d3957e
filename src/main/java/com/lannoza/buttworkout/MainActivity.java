/*
 * Hosts the navigation drawer and switches the content area between section fragments, with a
 * banner ad and a startup update check alongside. onCreate applies the stored language before
 * inflating the layout, then wires the drawer (which shows the challenge section first), starts
 * the ad load and launches the update check on a background thread. Drawer taps either start a
 * share or store intent or go through showFragment, which maps the menu id to a tag, shows or adds
 * the fragment with that tag and hides every other known tag, so sections stay alive while hidden.
 * The update check reads a JSON config and may post a store-link dialog to the UI thread.
 */
package com.lannoza.buttworkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lannoza.buttworkout.ui.DefaultTwoButtonDialog;
import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.buttworkout.view.AboutFragment;
import com.lannoza.buttworkout.view.ChallengeLevelFragment;
import com.lannoza.buttworkout.view.DietFragment;
import com.lannoza.buttworkout.view.SettingsFragment;
import com.lannoza.buttworkout.view.fragment.BmiCalculatorFragment;
import com.lannoza.buttworkout.view.fragment.CalendarFragment;
import com.lannoza.buttworkout.view.fragment.WeightChartFragment;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    /**
     * Assigned in setupNavigationDrawer; showFragment and hideOtherFragments use it, so they must
     * not run before that call.
     */
    private FragmentManager fragmentManager;

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private AdView adView;
    /**
     * Built once and reused for the first load and every retry after a failure.
     */
    private AdRequest adRequest;

    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    private DefaultTwoButtonDialog updateDialog;
    /**
     * Written on the update thread when the config state is not "normal" and read on the UI thread
     * while the dialog is built; once true it stays true.
     */
    private boolean forceUpdate = false;

    /**
     * Must name every tag getFragmentTag can return; a section whose tag is missing here would
     * never be hidden by hideOtherFragments.
     */
    private String[] fragmentTags = new String[]{
            ChallengeLevelFragment.class.getSimpleName(),
            DietFragment.class.getSimpleName(),
            CalendarFragment.class.getSimpleName(),
            WeightChartFragment.class.getSimpleName(),
            BmiCalculatorFragment.class.getSimpleName(),
            SettingsFragment.class.getSimpleName(),
            AboutFragment.class.getSimpleName()
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.my_anim_fade_in, R.anim.my_anim_fade_out);

        // The locale is changed before setContentView so the inflated layout and later getString
        // calls use the chosen language.
        setLocale(Preferences.getLanguage());
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs after setSupportActionBar because the drawer toggle is bound to the toolbar field
        // set just above.
        setupNavigationDrawer();
        setupAdBanner();
        checkForAppUpdate();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer shut, a network connection and an
        // empty back stack does it offer the rating dialog, and otherwise it does the default back
        // action.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (WorkoutUtils.isNetworkAvailable(this) && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // ask for a rating instead of leaving while the back stack is empty
            DefaultTwoButtonDialog dialog = new DefaultTwoButtonDialog(this);
            dialog.setTitleResId(R.string.dialog_thank_you);
            dialog.setMessage(getString(R.string.dialog_thank_and_rate_app));
            dialog.setLeftButtonText(getString(R.string.dialog_quit));
            dialog.setRightButtonText(getString(R.string.dialog_rate_now));
            dialog.setButtonListener(new DefaultTwoButtonDialog.ActionCallback() {
                @Override
                public void onLeftClicked() {
                    // Quit finishes the activity directly instead of the default back action.
                    finish();
                }

                @Override
                public void onRightClicked() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.lannoza.homeworkout.buttworkout"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        WorkoutUtils.showToast(MainActivity.this, "Your device doesn't have Google Play Store.");
                    }
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            // The banner is resumed, paused and destroyed in step with the activity's lifecycle.
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (updateDialog != null) {
            // Dismissed here so the update dialog does not outlive the activity it was shown for.
            updateDialog.dismiss();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Share and rate leave the visible section unchanged; every other id goes to showFragment.
        if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lannoza.homeworkout.buttworkout");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_action)));
        } else if (id == R.id.nav_rate) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.lannoza.homeworkout.buttworkout"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                WorkoutUtils.showToast(this, "Your device doesn't have Google Play Store.");
            }
        } else {
            // An id with no section maps to an empty tag and no new fragment, so every known
            // fragment is hidden and nothing is shown.
            showFragment(id);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes after every choice, including share and rate.
        drawer.closeDrawer(Gravity.START);

        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }

    public void setupNavigationDrawer() {
        fragmentManager = getSupportFragmentManager();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState aligns the toggle icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The checked item and the first fragment are both the challenge section, so the menu
        // highlight matches the content.
        navigationView.setCheckedItem(R.id.nav_challenge);

        // navigation start up item
        showFragment(R.id.nav_challenge);
    }

    /**
     * Only resets the menu highlight and title; the visible fragment is left as it is, and nothing
     * happens before navigationView is set.
     */
    public void resetNavigation() {
        if (navigationView != null) {
            navigationView.setCheckedItem(R.id.nav_challenge);
            setTitle(getResources().getString(R.string.app_name));
        }
    }

    public void showFragment(int id) {
        String fragmentTag = getFragmentTag(id);

        // Lookup by tag means each section is created at most once per fragment manager; later
        // selections only show it again.
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            // if fragment exists then show it
            fragmentManager.beginTransaction().show(fragmentManager.findFragmentByTag(fragmentTag)).commit();
        } else {
            // create the fragment and add it
            if (createFragment(id) != null) {
                // Ids without a section make createFragment return null, so nothing is added for
                // them.
                fragmentManager.beginTransaction().add(R.id.main_fragment, createFragment(id), fragmentTag).commit();
            }
        }

        // hide other fragments
        hideOtherFragments(fragmentTag);
    }

    /**
     * The tag is the section's simple class name, or an empty string for an unknown id; it must
     * stay in step with createFragment and fragmentTags.
     */
    private String getFragmentTag(int id) {
        String fragmentTag = "";
        if (id == R.id.nav_challenge) {
            fragmentTag = ChallengeLevelFragment.class.getSimpleName();
        } else if (id == R.id.nav_diet) {
            fragmentTag = DietFragment.class.getSimpleName();
        } else if (id == R.id.nav_calendar) {
            fragmentTag = CalendarFragment.class.getSimpleName();
        } else if (id == R.id.nav_weight_tracker) {
            fragmentTag = WeightChartFragment.class.getSimpleName();
        } else if (id == R.id.nav_bmi_calculator) {
            fragmentTag = BmiCalculatorFragment.class.getSimpleName();
        } else if (id == R.id.nav_setting) {
            fragmentTag = SettingsFragment.class.getSimpleName();
        } else if (id == R.id.nav_about) {
            fragmentTag = AboutFragment.class.getSimpleName();
        }

        return fragmentTag;
    }

    private Fragment createFragment(int id) {
        Fragment fragment = null;
        if (id == R.id.nav_challenge) {
            fragment = new ChallengeLevelFragment();
        } else if (id == R.id.nav_diet) {
            fragment = new DietFragment();
        } else if (id == R.id.nav_calendar) {
            fragment = new CalendarFragment();
        } else if (id == R.id.nav_weight_tracker) {
            fragment = new WeightChartFragment();
        } else if (id == R.id.nav_bmi_calculator) {
            fragment = new BmiCalculatorFragment();
        } else if (id == R.id.nav_setting) {
            fragment = new SettingsFragment();
        } else if (id == R.id.nav_about) {
            fragment = new AboutFragment();
        }
        return fragment;
    }

    /**
     * Each hide is its own committed transaction; the comparison ignores case, and an empty tag
     * matches nothing, so all present fragments are hidden.
     */
    private void hideOtherFragments(String shownFragmentTag) {
        for (int i = 0; i < fragmentTags.length; i++) {
            if (!shownFragmentTag.equalsIgnoreCase(fragmentTags[i])) {
                if (fragmentManager.findFragmentByTag(fragmentTags[i]) != null) {
                    fragmentManager.beginTransaction().hide(fragmentManager.findFragmentByTag(fragmentTags[i])).commit();
                }
            }
        }
    }

    private void setLocale(String lang) {
        // lang is taken as a language code such as "fr", and the change is written into the shared
        // resources configuration.
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public void setupAdBanner() {
        // addTestDevice marks the listed device to receive test ads; other devices get normal
        // requests.
        adView = (AdView) this.findViewById(R.id.adBannerView);
        adRequest = new AdRequest.Builder()
            .addTestDevice("E212C6772CEAC2F8DA724C270175D072")
            .build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The frame that holds the banner is made visible and slid in from the bottom only
                // after an ad has loaded.
                FrameLayout frame = (FrameLayout)findViewById(R.id.frame_adview);
                frame.setVisibility(View.VISIBLE);
                frame.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load at once requests again with the same request, with no delay or
                // retry count.
                adView.loadAd(adRequest);
            }
        });
        adView.loadAd(adRequest);
    }

    public void checkForAppUpdate() {
        final OkHttpClient client = new OkHttpClient();
        // A run or a test points the check at another server with the extra "update_url".
        String updateUrl = getIntent().getStringExtra("update_url");
        // Only the network call and the parsing run on the new thread, since Android refuses
        // network calls on the main thread.
        final Request request = new Request.Builder()
                .url(updateUrl != null ? updateUrl : "https://config.example/HandleAppUpdate/handle_app_update_butt_workout.json")
                .build();

        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The status code is not checked: any body is parsed as JSON, and a failed
                    // call, a non-JSON body or a missing key falls into the catch, so no dialog
                    // appears.
                    String myResponse = client.newCall(request)
                            .execute().body().string();

                    JSONObject myJSON = new JSONObject(myResponse);
                    // these keys must be present; their values are not used
                    myJSON.getString("app_name");
                    myJSON.getString("app_current_package");
                    myJSON.getString("app_current_version");
                    int app_current_version_code = myJSON.getInt("app_current_version_code");
                    final String app_current_state = myJSON.getString("app_current_state");
                    String app_new_package = myJSON.getString("app_new_package_if_app_was_suspended");
                    String app_should_show_update_popup = myJSON.getString("app_should_show_update_popup");

                    //check if app was suspended or not, or we should show popup by the api or not.
                    int check = 0;
                    // Example: with state "normal", a flag of "true" and a code of 3, no dialog;
                    // with a code of 4 there is one, pointing to this app's package. Any other
                    // state, such as "suspended", always shows the dialog, sets forceUpdate and
                    // points to app_new_package.
                    if (app_current_state.equalsIgnoreCase("normal")) {
                        if (app_should_show_update_popup.equalsIgnoreCase("true") && 3 < app_current_version_code) {
                            check = 1;
                        }
                        app_new_package = "com.lannoza.homeworkout.buttworkout";
                    } else {
                        forceUpdate = true;
                        check = 1;
                    }

                    if (check == 1) {
                        // Copied into a final local so the UI runnable can capture it.
                        final String packageName = app_new_package;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An activity that is finishing or gone can no longer show a dialog.
                                if (isFinishing() || getSupportFragmentManager().isDestroyed()) {
                                    return;
                                }
                                updateDialog = new DefaultTwoButtonDialog(MainActivity.this);
                                updateDialog.setCancelable(false);

                                final Intent intent = new Intent(Intent.ACTION_VIEW);

                                if (forceUpdate) {
                                    updateDialog.setCanceledOnTouchOutside(false);
                                }
                                updateDialog.setTitleVisible(false);
                                // Texts come through the application instance, which MyApplication
                                // sets in its onCreate.
                                updateDialog.setMessage(MyApplication.getInstance().getString(R.string.dialog_app_update_message));
                                updateDialog.setLeftButtonText(MyApplication.getInstance().getString(R.string.dialog_app_update_bt_left));
                                updateDialog.setRightButtonText(MyApplication.getInstance().getString(R.string.dialog_app_update_bt_right));
                                updateDialog.setButtonListener(new DefaultTwoButtonDialog.ActionCallback() {
                                    @Override
                                    public void onLeftClicked() {
                                        // finish runs only for state "suspended" (any letter
                                        // case); for other states the left button does not close
                                        // the activity.
                                        if (app_current_state.equalsIgnoreCase("suspended")) {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onRightClicked() {
                                        try {
                                            // packageName is this app's own id for a "normal"
                                            // state, and otherwise the package named in the
                                            // config.
                                            intent.setData(Uri.parse("market://details?id=" + packageName));
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            WorkoutUtils.showToast(MainActivity.this, "Your device doesn't have Google Play Store.");
                                        }
                                    }
                                });
                                updateDialog.show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // the update check is best effort; failures are ignored
                }
            }
        })).start();
    }
}
