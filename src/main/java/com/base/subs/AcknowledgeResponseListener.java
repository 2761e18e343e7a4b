/*
 * Handles the billing library's reply to a purchase acknowledgement. On success (response code 0,
 * the library's OK), it re-reads owned subscriptions, flags the menu for a refresh and redraws the
 * subscription screen. Any other code changes nothing, so the loading indicator keeps its current
 * state.
 */
package com.base.subs;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.velmetor.cleaner.feature.main.menu.MenuPresenter;

final class AcknowledgeResponseListener implements AcknowledgePurchaseResponseListener {
    final SubscribeV3Activity activity;

    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        Log.d(SubscribeV3Activity.logTag, "onAcknowledgePurchaseResponse. " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == 0) {
            // queryPurchases runs first so that purchasedSkus and the VIP cache are current before
            // refreshVipViews and the adapter read them.
            this.activity.queryPurchases();
            MenuPresenter.dataChanged = true;
            this.activity.refreshVipViews();
            this.activity.skuAdapter.notifyDataSetChanged();
            this.activity.setLoading(false);
        }
    }

    AcknowledgeResponseListener(SubscribeV3Activity activity) {
        this.activity = activity;
    }
}
