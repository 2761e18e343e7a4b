/*
 * Handles the gate's PIN and fingerprint results for AppGateActivity. A success vibrates and
 * records the activity's launchPkgName as unlocked in AppGateManager, so the foreground listener
 * lets it through, then finishes the gate. A wrong PIN or failed fingerprint shows the
 * password_wrong message and keeps the gate open.
 */
package com.velmetor.cleaner.feature.applock;

import android.text.TextUtils;

import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.Md5Utils;
import com.quaroza.baselib.util.VibrationUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.BasePinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class AppGatePinCallback implements BasePinActivity.PinStateListener {
    final AppGateActivity activity;

    AppGatePinCallback(AppGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPinSubmitted(String pin) {
        // A null or empty PIN is ignored, with no error shown.
        if (!TextUtils.isEmpty(pin)) {
            pin = pin.trim();
            // After trimming, 4 to 9 characters are checked against the stored PIN, the lengths
            // the PIN setup accepts.
            if (pin.length() > 9) {
                activity.showError(activity.getString(R.string.password_wrong));
            } else if (pin.length() < 4) {
                activity.showError(activity.getString(R.string.password_wrong));
            } else {
                // Only the Md5Utils.md5 hash of the trimmed PIN reaches PinManager.checkPin.
                // Example: " 1234 " trims to "1234", length 4, and its hash is checked; " 12 "
                // trims to "12" and fails the length test with an error.
                boolean pinMatch = PinManager.checkPin(Md5Utils.md5(pin));
                if (pinMatch) {
                    VibrationUtils.vibrate2(activity.getApplicationContext(), 50);
                    AppGateManager.getInstance().addUnlockedPackage(activity.launchPkgName);
                    activity.finish();
                } else {
                    Logger.log("PINx", "Applock Pin Wrong");
                    activity.showError(activity.getString(R.string.password_wrong));
                }
            }
        }
    }


    @Override
    public final void onFingerprintResult(boolean success) {
        if (success) {
            VibrationUtils.vibrate2(activity.getApplicationContext(), 50);
            AnalyticsTracker.getInstance().logFields("feature", "applock_unlock", "fingerprint");
            AppGateManager.getInstance().addUnlockedPackage(activity.launchPkgName);
            activity.finish();
        } else {
            Logger.log("PINx", "Applock onFingerCheck false");
            activity.showError(activity.getString(R.string.password_wrong));
        }
    }
}
