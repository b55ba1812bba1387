/*
 * Launches the app in Robolectric and captures the first screen it settles on. StartActivity is
 * built and the main looper is polled until it asks to start another activity or 15 seconds pass.
 * If it asks, that activity is built by hand from the Intent and run for 3 more seconds. The
 * window's decor view is then drawn into a PNG, and the activity class and file path are printed.
 */
package com.seltevel.lcb.decemberthree.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.seltevel.lcb.decemberthree.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * The host's part of scripts/run-app.sh (not a test: `mvn test` runs only classes named *Test): launches the app from
 * StartActivity against the stand-in server the script started, lets it settle on the first screen
 * it reaches, prints which activity that is and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity splash = shadowOf(screen);
        // Waits at most 15000 ms. If the splash never asks for another screen, `screen` stays the
        // splash and that is what gets captured.
        settle(() -> splash.peekNextStartedActivity() != null, 15000);
        Intent next = splash.getNextStartedActivity();
        if (next != null) {
            // The shadow only records the started Intent and does not act on it, so the target
            // class is built from the Intent's component name. The same Intent is passed on so its
            // extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // The condition is never true, so settle just runs the looper for the full 3000 ms
            // while the new screen loads.
            settle(() -> false, 3000);
        }
        View decor = screen.getWindow().getDecorView();
        // With NATIVE graphics mode, draw() renders real pixels into this bitmap. createBitmap
        // rejects a zero width or height, so the decor must already be laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path comes from the run.screenshot system property and defaults to app-run.png in
        // the working directory. It is made absolute so the printed line names the real file.
        File png = new File(System.getProperty("run.screenshot", "app-run.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app-run] first screen: " + screen.getClass().getName());
        System.out.println("[app-run] screenshot: " + png);
    }

    /**
     * Checks `done` between looper idles every 20 ms until it returns true or `millis` of
     * wall-clock time pass. Wall-clock time matters because network replies arrive on real
     * threads. The last idle after the loop runs work posted during the final sleep, even when
     * `done` was true at the first check.
     */
    private static void settle(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
