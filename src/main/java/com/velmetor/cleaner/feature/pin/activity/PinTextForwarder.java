/*
 * Passes each string reported by a PinView straight to the activity's stateListener as a submitted
 * PIN, skipping the call while no listener is set.
 */
package com.velmetor.cleaner.feature.pin.activity;

final class PinTextForwarder implements BasePinActivity.PinInputListener {
    final BasePinActivity activity;

    PinTextForwarder(BasePinActivity host) {
        activity = host;
    }

    @Override
    public final void onPinTextChanged(String text) {
        if (activity.stateListener != null) {
            activity.stateListener.onPinSubmitted(text);
        }
    }
}
