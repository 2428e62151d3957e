/*
 * Builds whatever activity the package declares as its launcher and lets the main looper catch up.
 * It then reports the title and any dialog text on standard output and renders the window to a
 * PNG. It asserts nothing, so a run fails only on an exception.
 */
package com.lannoza.buttworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannoza.homeworkout.buttworkout.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the manifest's launcher activity through MyApplication,
 * hands on -Dupdate.url as the extra "update_url", and writes target/screenshot.png.
 * Run with: mvn -B test -Dtest=AppStart [-Dupdate.url=http://127.0.0.1:8000/update_config.json]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Asks the package manager rather than naming a class, so the run follows whichever
        // activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String updateUrl = System.getProperty("update.url");
        if (updateUrl != null) {
            launch.putExtra("update_url", updateUrl);
        }
        // Resolved by reflection from the intent's component, because buildActivity needs the
        // class itself.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // the update check answers on its own thread, then posts its dialog to the main thread
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 100 ms give the reply about three seconds to arrive; each idle runs
            // whatever was posted in the meantime.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Started " + launcher.getName() + " titled \"" + activity.getTitle() + "\"");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Only a dialog that is still showing is reported, and its text is read through the
            // message view of the app's dialog layout.
            TextView message = dialog.findViewById(R.id.dialog_default_new_message);
            System.out.println("Dialog shown: \"" + message.getText() + "\"");
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which under the w360dp-h640dp-xhdpi
        // qualifiers is at most 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 changes nothing; the relative path puts the
            // file in the target folder under the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
