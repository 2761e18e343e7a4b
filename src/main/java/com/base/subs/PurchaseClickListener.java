/*
 * Click handler for the bottom button that starts the purchase flow for the yearly subscription.
 * launchPurchaseFlow returns without action while yearlySku is still null, that is, before SKU
 * details arrive.
 */
package com.base.subs;

import android.view.View;

final class PurchaseClickListener implements View.OnClickListener {
    final SubscribeV3Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.launchPurchaseFlow(this.activity.yearlySku);
    }

    PurchaseClickListener(SubscribeV3Activity activity) {
        this.activity = activity;
    }
}
