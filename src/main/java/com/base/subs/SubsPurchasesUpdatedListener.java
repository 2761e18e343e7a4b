/*
 * Purchase-update listener for the client built by SubsBillingManager.connect. It only logs the
 * event and ignores both the result and the list. The VIP flag changes only through the manager's
 * own queryPurchases.
 */
package com.base.subs;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

final class SubsPurchasesUpdatedListener implements PurchasesUpdatedListener {
    final SubsBillingManager billingManager;

    SubsPurchasesUpdatedListener(SubsBillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d(SubsBillingManager.logTag, "BillingClient onPurchasesUpdated");
    }
}
