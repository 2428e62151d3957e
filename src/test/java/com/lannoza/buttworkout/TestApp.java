package com.lannoza.buttworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;

import com.lannoza.buttworkout.util.Preferences;
import com.lannoza.buttworkout.util.TrackerDatabase;
import com.lannoza.buttworkout.util.WorkoutDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: each test starts as a new process would, with no singleton of an earlier test. */
final class TestApp {

    private TestApp() {
    }

    static void freshStart() throws Exception {
        for (Class<?> singleton : new Class<?>[]{Preferences.class, TrackerDatabase.class, WorkoutDatabase.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Runs the main looper a second on, drawing the activity's window between steps, since the
     * drawer's animation moves only when it is drawn.
     */
    static void idle(Activity activity) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(new Canvas());
        }
    }

    /** Runs the main looper until the condition holds or about two seconds have passed. */
    static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
