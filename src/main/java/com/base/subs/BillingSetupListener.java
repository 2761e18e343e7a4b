/*
 * Setup callback for SubsBillingManager.connect. When the billing service is ready, it asks the
 * manager to read owned subscriptions, which updates the stored VIP flag. A failed setup is only
 * logged, and disconnects are ignored, so nothing reconnects from here.
 */
package com.base.subs;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

final class BillingSetupListener implements BillingClientStateListener {
    final SubsBillingManager billingManager;

    @Override
    public void onBillingServiceDisconnected() {
    }

    BillingSetupListener(SubsBillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != 0) {
            Log.e(SubsBillingManager.logTag, "onBillingSetupFinished error :" + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
        } else {
            // The query runs only after a successful setup because queryPurchases uses the client
            // started in connect.
            this.billingManager.queryPurchases();
        }
    }


}
