/*
 * Delivers the ripple's click. Message 0, posted by FadeOutListener, re-enables touches for every
 * controller and then calls the click listener, if one is set, with the controller's view. Other
 * message codes change nothing.
 */
package com.pelvivel.base.ui.ripple;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TapHandler extends Handler {
    final RippleController owner;

    TapHandler(RippleController controller, Looper looper) {
        super(looper);
        this.owner = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            RippleController.allowTouch = true;
            if (owner.clickListener != null) {
                owner.clickListener.onClick(owner.view);
            }
        }
    }
}
