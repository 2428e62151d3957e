/*
 * Binds each settings row to its effect. Two rows open reminder screens, and two switches mirror
 * and write the Preferences flags that the workout screen reads. The language row stores a code
 * and rebuilds the activity.
 */
package com.lannoza.buttworkout.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lannoza.buttworkout.ui.MySwitchView;
import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.view.base.BaseFragment;
import com.lannoza.homeworkout.buttworkout.R;

/**
 * Reminder screens, the sound and voice toggles the workout reads, and the app's language.
 */
public class SettingsFragment extends BaseFragment {

    // the languages the app ships, in the order of R.array.language_names
    private final String[] languageCodes = {"en", "fr"};

    @Override
    public int getLayoutResId() {
        return R.layout.view_settings;
    }

    @Override
    public void initViews() {
        rootView.findViewById(R.id.tv_setting_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, RemindViewNew.class));
            }
        });
        rootView.findViewById(R.id.tv_setting_reminder_times).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, AddRemindTimeView.class));
            }
        });

        MySwitchView soundSwitch = (MySwitchView) rootView.findViewById(R.id.sw_sound);
        // The switch starts from the stored value, so the screen matches what the workout will do.
        soundSwitch.setChecked(Preferences.isSoundEnabled());
        soundSwitch.setOnCheckedChangeListener(new MySwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MySwitchView v, boolean isChecked) {
                // Written on every toggle; ChallengePrepareFragment checks this flag each time an
                // exercise shows.
                Preferences.setSoundEnabled(isChecked);
            }
        });
        MySwitchView voiceSwitch = (MySwitchView) rootView.findViewById(R.id.sw_voice);
        voiceSwitch.setChecked(Preferences.isTtsEnabled());
        voiceSwitch.setOnCheckedChangeListener(new MySwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MySwitchView v, boolean isChecked) {
                // ChallengePrepareFragment reads this flag only when its view is created, so a
                // change applies from the next workout screen.
                Preferences.setTtsEnabled(isChecked);
            }
        });

        rootView.findViewById(R.id.tv_setting_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageChooser();
            }
        });
    }

    private void showLanguageChooser() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_language)
                .setItems(R.array.language_names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's item index picks the code, so languageCodes must keep the
                        // same length and order as R.array.language_names, or a tap would store
                        // the wrong code or run past the array.
                        Preferences.setLanguage(languageCodes[which]);
                        // MainActivity applies the stored language when it is created again.
                        getActivity().recreate();
                    }
                })
                .show();
    }
}
