/*
 * Handles results from the entry lock screen: a fingerprint success or a PIN whose MD5 matches the
 * stored value vibrates the device and finishes the activity, while wrong input shows an error.
 * PIN submissions are first length-checked, then the record is reloaded through PinManager before
 * comparison. A static attempt counter on EntryPinActivity decides when a wrong PIN diverts to the
 * security-question screen.
 */
package com.velmetor.cleaner.feature.pin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.VibrationUtils;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.SecurityQAActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;

/**
 * Receives the calls that the forwarders in this package route through the activity's
 * stateListener field.
 */
final class EntryPinCallback implements BasePinActivity.PinStateListener {
    final EntryPinActivity activity;

    EntryPinCallback(EntryPinActivity host) {
        activity = host;
    }

    /**
     * A failed fingerprint shows the error but leaves launchCount untouched, so it never leads to
     * the security-question screen.
     */
    @Override
    public final void onFingerprintResult(boolean success) {
        if (success) {
            VibrationUtils.vibrate2(activity.getApplicationContext(), 50);
            activity.finish();
            return;
        }
        activity.showError(activity.getString(R.string.password_wrong));
        Logger.log("PINx", "onFingerCheck wrong");
    }

    @Override
    public final void onPinSubmitted(String enteredPin) {
        if (TextUtils.isEmpty(enteredPin)) {
            Toast.makeText(activity, activity.getString(R.string.input_password_please), Toast.LENGTH_SHORT).show();
            return;
        }

        // Trimmed length must lie in 4..9. For example, "123" (3) or "1234567890" (10) counts as a
        // failed attempt without reading the stored record.
        if (enteredPin.trim().length() > 9 || enteredPin.trim().length() < 4) {
            EntryPinActivity.launchCount++;
            activity.showError(activity.getString(R.string.password_wrong));
            Logger.log("PINx", "pin wrong length mismatch");
            return;
        }

        // loadRecord runs on every length-valid submission, before checkPin compares.
        PinManager.loadRecord();

        // Comparison uses the MD5 of the trimmed PIN, so leading or trailing spaces do not matter.
        if (PinManager.checkPin(Md5Utils.md5(enteredPin.trim()))) {
            String savedPin = Md5Utils.md5(enteredPin.trim());
            PinManager.saveCredential(savedPin, activity.uiType);
            VibrationUtils.vibrate2(activity.getApplicationContext(), 50);
            activity.finish();
        } else if (EntryPinActivity.launchCount >= 2) {
            EntryPinActivity.onTooManyAttempts();
            String question = AppPreferences.Settings2.Security.getPsdQuestion();

            if (!TextUtils.isEmpty(question)) {
                Intent securityIntent = new Intent(activity.getApplicationContext(), SecurityQAActivity.class);
                securityIntent.putExtra("type", 2);
                activity.startActivity(securityIntent);
                activity.finish();
            } else {
                activity.showError(activity.getString(R.string.password_wrong));
                Logger.log("PINx", "pin wrong no secure channel");
            }
        } else {
            EntryPinActivity.launchCount++;
            activity.showError(activity.getString(R.string.password_wrong));
            Logger.log("PINx", "pin wrong");
        }
    }
}
