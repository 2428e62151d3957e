/*
 * Keeps a static reference to the application, set in onCreate, and sets up preferences and the
 * tracker database before any activity starts.
 */
package com.lannoza.buttworkout;

import android.app.Application;

import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.util.TrackerDatabase;

public class MyApplication extends Application {

    // application instance, available app-wide
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Preferences.getInstance(this);

        TrackerDatabase.getInstanceQuietly(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }
}
