// Stand-in for Google Play Billing 3.x's BillingClientStateListener (the library is not served
// here).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
