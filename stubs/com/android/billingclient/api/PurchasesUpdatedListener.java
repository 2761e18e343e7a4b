// Stand-in for Google Play Billing 3.x's PurchasesUpdatedListener (the library is not served
// here). The stand-in BillingClient only ever calls it with a failure and a null list.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
