/*
 * State listener for choosing a new PIN: fingerprint results are ignored, empty input is dropped
 * silently, and a PIN is accepted only when its length is 4 to 9.
 */
package com.velmetor.cleaner.feature.pin.activity;

import android.text.TextUtils;

import com.velmetor.cleaner.R;

final class SetNewPinCallback implements BasePinActivity.PinStateListener {
    final SetNewPinActivity activity;

    SetNewPinCallback(SetNewPinActivity host) {
        activity = host;
    }

    @Override
    public final void onFingerprintResult(boolean success) {
    }

    @Override
    public final void onPinSubmitted(String enteredPin) {
        if (!TextUtils.isEmpty(enteredPin)) {
            // Unlike on the entry screen, the length is taken on the untrimmed string, so " 12 "
            // counts as 4 characters and is accepted.
            if (enteredPin.length() > 9 || enteredPin.length() < 4) {
                activity.showError(activity.getString(R.string.setting_pwd_length_4));
            } else {
                activity.onPinEntered(enteredPin);
            }
        }
    }
}
