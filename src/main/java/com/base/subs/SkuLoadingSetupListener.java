/*
 * Setup callback for the subscription screen. After a successful setup, it requests details for
 * the three subscription SKUs (monthly, quarterly, yearly) and reads owned purchases without
 * waiting for the details. A failed setup is only logged, so the loading indicator shown in
 * onCreate stays visible. Disconnects are ignored.
 */
package com.base.subs;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

final class SkuLoadingSetupListener implements BillingClientStateListener {
    final SubscribeV3Activity activity;

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != 0) {
            Log.e(SubscribeV3Activity.logTag, "onBillingSetupFinished error :" + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
        } else {
            Log.d(SubscribeV3Activity.logTag, "onBillingSetupFinished");
            // A new list for each setup keeps items from an earlier connection out;
            // SkuDetailsLoadedListener appends to it.
            ArrayList resultList = new ArrayList();
            List<String> skuList = new ArrayList<>();
            skuList.add("remove_ads_monthly");
            skuList.add("remove_ads_quarterly");
            skuList.add("remove_ads_yearly");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // The type "subs" limits the query to subscriptions; any ID not known to the store
            // simply yields no details.
            params.setSkusList(skuList).setType("subs");
            this.activity.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsLoadedListener(this, resultList));
            // queryPurchases returns its result directly rather than through a callback, so
            // purchasedSkus is filled here for the views that SkuDetailsLoadedListener refreshes.
            this.activity.queryPurchases();
        }
    }

    SkuLoadingSetupListener(SubscribeV3Activity activity) {
        this.activity = activity;
    }
}
