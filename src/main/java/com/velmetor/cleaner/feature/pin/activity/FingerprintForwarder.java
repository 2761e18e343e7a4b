/*
 * Adapts FingerprintHelper authentication callbacks to the activity's PinStateListener, passing
 * the success flag through and dropping it while no listener is set; cancellation does nothing.
 */
package com.velmetor.cleaner.feature.pin.activity;

import com.velmetor.cleaner.util.FingerprintHelper;

final class FingerprintForwarder implements FingerprintHelper.AuthenticationListener {
    final BasePinActivity activity;

    FingerprintForwarder(BasePinActivity host) {
        activity = host;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onResult(boolean success) {
        if (activity.stateListener != null) {
            activity.stateListener.onFingerprintResult(success);
        }
    }
}
