/*
 * Contract for a PIN input view: the activity registers a listener to receive entered text and can
 * clear the input.
 */
package com.velmetor.cleaner.feature.pin.views;

import com.velmetor.cleaner.feature.pin.activity.BasePinActivity;

public interface PinView {
    void setPinListener(BasePinActivity.PinInputListener listener);

    void clearInput();
}
