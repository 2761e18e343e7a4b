// Stand-in for Google Play Billing 3.x's BillingClient (the library is not served here). It never
// talks to Google Play and always answers "not paid": the connection comes up OK, every requested
// SKU is listed (see SkuDetails), queryPurchases returns OK with an empty list, and a started
// purchase flow ends as if the user backed out (USER_CANCELED, no purchases). Callbacks are posted
// to the main looper, as the real library delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ready flag stands for the connection: startConnection sets it and only endConnection clears
 * it, so onBillingServiceDisconnected is never called, unlike the real library, which calls it
 * when the link to the Play service drops.
 */
public final class BillingClient {

    /**
     * Only four response codes are defined here, with the real values; the real
     * BillingResponseCode has more, such as ITEM_ALREADY_OWNED and BILLING_UNAVAILABLE.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSkuDetailsResponse(disconnected(), null);
                }
            });
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        if (params.skusList != null) {
            for (String sku : params.skusList) {
                details.add(new SkuDetails(sku, params.skuType));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<Purchase>());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult outcome = ready
                ? result(BillingResponseCode.USER_CANCELED, "Purchases are not available in this build.")
                : disconnected();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(outcome, null);
                }
            }
        });
        return ready ? result(BillingResponseCode.OK, "") : outcome;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener listener) {
        // No purchase ever exists here, so there is nothing to acknowledge.
        final BillingResult outcome = ready
                ? result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase.")
                : disconnected();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(outcome);
            }
        });
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected.");
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This build() accepts a null listener and does not need enablePendingPurchases, where the
         * real Builder throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
