package com.velmetor.cleaner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FingerprintHelperTest {

    @Test
    public void availableOnlyWithAnEnrolledFingerAndReportsEachRead() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager sensor =
                Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        FingerprintHelper helper = FingerprintHelper.getInstance();

        sensor.setIsHardwareDetected(true);
        assertFalse(helper.isFingerprintAvailable(app));
        sensor.setDefaultFingerprints(1);
        assertTrue(helper.isFingerprintAvailable(app));

        final List<Boolean> results = new ArrayList<>();
        helper.startListening(app, new FingerprintHelper.AuthenticationListener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onResult(boolean success) {
                results.add(success);
            }
        });
        sensor.authenticationFails();
        sensor.authenticationSucceeds();
        helper.stopListening();

        assertEquals(2, results.size());
        assertFalse(results.get(0));
        assertTrue(results.get(1));
    }
}
