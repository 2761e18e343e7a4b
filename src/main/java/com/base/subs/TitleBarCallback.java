/*
 * Title-bar listener for the subscription screen: the back action closes the activity, and other
 * title actions are ignored.
 */
package com.base.subs;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBarCallback implements CommonTitleLayout.TitleActionListener {
    final SubscribeV3Activity activity;

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
    }

    @Override
    public final void onBack() {
        this.activity.finish();
    }

    TitleBarCallback(SubscribeV3Activity activity) {
        this.activity = activity;
    }
}
