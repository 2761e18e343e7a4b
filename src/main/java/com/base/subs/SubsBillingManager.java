/*
 * Checks subscription ownership separately from SubscribeV3Activity. connect builds a billing
 * client and starts the connection, BillingSetupListener calls queryPurchases when setup succeeds,
 * and queryPurchases writes the VIP flag through SubscriptionStatus. The manager keeps the client
 * between these calls, so queryPurchases depends on connect having run first; before that,
 * billingClient is null.
 */
package com.base.subs;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Connects to the billing service once and refreshes the cached VIP state.
 */
public class SubsBillingManager  {
  static final String logTag = "a";

  private BillingClient billingClient;
  private Context context;

  public SubsBillingManager(Context context) {
    this.context = context;
  }

  public final void connect() {
    Log.d(logTag, "BillingClient startConnection");

    // Each connect call builds a new client; its purchases listener only logs, so the VIP flag
    // here changes only through queryPurchases.
    billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(new SubsPurchasesUpdatedListener(this))
            .build();

    billingClient.startConnection(new BillingSetupListener(this));
  }

  public final void queryPurchases() {
    Purchase.PurchasesResult subscriptionPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
    Log.d(logTag, "queryPurchases :" + subscriptionPurchaseResult.getBillingResult().getDebugMessage());
    // Response code 0 is OK. The flag becomes true at the first PURCHASED entry, and the method
    // returns at once, which also skips endConnection below. If no entry is PURCHASED, the flag
    // becomes false. An error code or a null list leaves the stored flag unchanged. Example:
    // entries [PENDING, PURCHASED] set true on the second entry.
    if (subscriptionPurchaseResult.getResponseCode() == 0) {
      List<Purchase> subscriptionPurchases = subscriptionPurchaseResult.getPurchasesList();
      if (subscriptionPurchases != null) {
        Log.d(logTag, "queryPurchases success list :" + subscriptionPurchases.size());
        for (Purchase purchase : subscriptionPurchases) {
          Log.d(logTag, "queryPurchases : " + purchase.getSku());

          if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            SubscriptionStatus.setVipCache(true);
            return;
          }


        }
        SubscriptionStatus.setVipCache(false);
      }
    }
    // Reached after a false result or a failed query; once the connection ends, connect must run
    // again before another query.
    if(billingClient != null) {
      billingClient.endConnection();
    }

  }

  private void disconnect () {
    if (billingClient != null) {
      billingClient.endConnection();
    }
  }

}
