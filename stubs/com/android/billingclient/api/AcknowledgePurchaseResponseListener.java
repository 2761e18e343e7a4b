// Stand-in for Google Play Billing 3.x's AcknowledgePurchaseResponseListener (the library is not
// served here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
