/*
 * Walks the app's start sequence in the JVM taken as :protect, opening up to four screens. It
 * builds the launcher activity from the package manager's launch intent, then keeps opening
 * whatever the current screen starts. For each screen it idles the main looper, prints the visible
 * texts and saves the decor view as a PNG. The test passes when at least two screens opened. A
 * screen that throws while being built ends the walk with a printed message instead of failing.
 */
package com.velmetor.cleaner.protect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the manifest's LAUNCHER activity, follows the screens it starts, prints each
 * one's visible texts and writes target/start-N.png. The loading screen records the first launch in
 * the preferences, which the :protect process owns, so this runs in the JVM that stands for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunTest {

    @Test
    public void start() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        Application app = RuntimeEnvironment.getApplication();
        // The user allows storage access, as asked on a device.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent is null when the manifest declares no launcher activity. In that case the
        // loop never runs and the final assert fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int opened = 0;
        // The cap of four screens keeps a chain of screens that start each other from running
        // forever.
        while (intent != null && opened < 4) {
            Activity screen;
            try {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } catch (Throwable e) {
                System.out.println("stops: " + intent.getComponent().getClassName() + " does not open yet: " + e);
                break;
            }
            opened++;
            // Idling runs posted work first, so the texts and the drawing show the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("screen " + opened + ": " + screen.getClass().getName() + texts);
            View v = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size under the Config qualifiers. NATIVE
            // graphics mode makes draw render real pixels.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            // The path is relative to the working directory. The target directory must already
            // exist, or the stream constructor throws.
            try (FileOutputStream o = new FileOutputStream("target/start-" + opened + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            // The loading screen starts the next one from its work thread.
            intent = null;
            // Polls up to 40 times with 50 ms sleeps, about two seconds in all, idling the looper
            // each time so a start posted back from the work thread is delivered.
            for (int i = 0; i < 40 && intent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        assertTrue("the launcher screen and the next one open", opened >= 2);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown requires the view and every ancestor to be visible, so texts in hidden branches
        // are left out. Empty texts are skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("\n  | ").append(((TextView) view).getText());
        }
        // The method recurses depth-first through every child, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
