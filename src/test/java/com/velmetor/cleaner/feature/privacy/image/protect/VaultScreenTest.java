/*
 * A video is hidden, then PrivateMediaActivity is opened for videos in the JVM that stands for
 * :protect. The test checks that the PIN setup screen is started and that the grid fills with the
 * one hidden item.
 */
package com.velmetor.cleaner.feature.privacy.image.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The vault screen reads whether a PIN is set, which the :protect process owns, so it runs in the
 * JVM that stands for that process.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultScreenTest {

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Reset so that no PIN is set, which the PIN-screen assert depends on.
        FreshPreferences.reset();
    }

    @Test
    public void videoVaultListsHiddenVideoUnderThePinScreen() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4");
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[30000]);
        }
        // false hides it as a video, which the screen below lists because Image is false.
        PrivacyFileVault.encrypt(clip.getPath(), false);

        PrivateMediaActivity screen = Robolectric.buildActivity(PrivateMediaActivity.class,
                new Intent().putExtra("Image", false)).setup().get();
        // With no PIN yet, the PIN setup screen opens on top.
        assertEquals(SetNewPinActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        GridView grid = screen.findViewById(R.id.gridview);
        // Polls up to 100 rounds of 20 ms, about two seconds. Each round sleeps and then runs what
        // has reached the main looper, and stops as soon as the adapter has an item.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, grid.getAdapter().getCount());
    }
}
