/*
 * Subscription screen that lists the plans, buys them and shows whether the user is VIP. onCreate
 * shows the loading indicator, wires the views and the SKU adapter, and starts a billing
 * connection. SkuLoadingSetupListener then requests SKU details and owned purchases, and
 * SkuDetailsLoadedListener fills the list and hides the indicator. Purchase results arrive in
 * onPurchasesUpdated, which acknowledges new ones; AcknowledgeResponseListener then re-queries and
 * redraws. purchasedSkus is the shared state: queryPurchases fills it, while refreshVipViews and
 * the is*Purchased checks read it.
 */
package com.base.subs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.base.commons.CommonTitleActivity;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.billing.core.BillingHost;
import com.pelvivel.billing.ui.SkuAdapter;
import com.pelvivel.billing.subscription.PurchaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscribeV3Activity extends CommonTitleActivity  implements PurchasesUpdatedListener, BillingHost {
    static final String logTag = SubscribeV3Activity.class.getSimpleName();

    /**
     * Built in onCreate and used by the listeners in this package; queryPurchases and
     * launchPurchaseFlow need it to be connected.
     */
    BillingClient billingClient;
    SkuAdapter skuAdapter;

    /**
     * Set by SkuDetailsLoadedListener; while null, the bottom button does nothing.
     */
    SkuDetails yearlySku;
    RecyclerView skuList;
    TextView titleText;
    /**
     * SKUs of subscriptions in PURCHASED state, rebuilt on each queryPurchases call.
     */
    ArrayList<String> purchasedSkus = new ArrayList<>();
    /**
     * Built with the adapter and this activity as its BillingHost, then set as the adapter's
     * controller.
     */
    private PurchaseListAdapter productController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView((R.layout.activity_vip_layout));
        // TitleBarCallback closes this screen on back.
        initTitle(getString(R.string.vip_no_ads_title,getString(R.string.app_name)), new TitleBarCallback(this));

        // The indicator stays visible until SKU details arrive, a purchase result is not OK, or an
        // acknowledgement succeeds.
        setLoading(true);

        skuList = findViewById(R.id.sku_list);
        titleText = findViewById(R.id.tv_vip_center_title);
        BottomButtonLayout layout = findViewById(R.id.bottom_button_layout);
        layout.setPrimaryHighlighted(true);
        layout.setPrimaryText(getString(R.string.vip_3days_free_trial));
        // The click listener is on the whole bottom layout, so a tap anywhere on it starts the
        // yearly purchase.
        layout.setOnClickListener(new PurchaseClickListener(this));

        skuAdapter = new SkuAdapter();
        productController = newPurchaseController(skuAdapter, this);
        skuAdapter.setController(productController);

        // The activity is its own PurchasesUpdatedListener, so purchase results come to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        Log.d(logTag, "BillingClient startConnection");
        // Loading continues in SkuLoadingSetupListener once the connection is set up.
        billingClient.startConnection(new SkuLoadingSetupListener(this));
    }

    private void initBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        Log.d(logTag, "BillingClient startConnection");
        billingClient.startConnection(new SkuLoadingSetupListener(this));

    }

    /**
     * Collects the SKUs of all purchased subscriptions and updates the cached VIP state.
     */
    public final void queryPurchases() {
        Purchase.PurchasesResult subscriptionPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

        // The list is cleared before reading so old entries never remain. An error code or a null
        // list therefore leaves it empty and sets the VIP cache to false. Example: monthly
        // PURCHASED and yearly PENDING give [remove_ads_monthly], VIP true, and isYearlyPurchased
        // false.
        purchasedSkus.clear();
        Log.d(logTag, "queryPurchases :" + subscriptionPurchaseResult.getBillingResult().getDebugMessage());
        if (subscriptionPurchaseResult.getResponseCode() == 0) {
            List<Purchase> subscriptionPurchases = subscriptionPurchaseResult.getPurchasesList();
            if (subscriptionPurchases != null) {
                Log.d(logTag, "queryPurchases success list :" + subscriptionPurchases.size());

                for (Purchase purchase : subscriptionPurchases) {
                    Log.d(logTag, "queryPurchases : " + purchase.getSku());

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchasedSkus.add(purchase.getSku());
                    }
                }
            }
        }
        if (purchasedSkus.size() > 0) {
            SubscriptionStatus.setVipCache(true);
        } else {
            SubscriptionStatus.setVipCache(false);
        }

    }

    private void initViews () {
        setLoading(true);

        skuList = findViewById(R.id.sku_list);
        titleText = findViewById(R.id.tv_vip_center_title);
        BottomButtonLayout layout = findViewById(R.id.bottom_button_layout);
        layout.setPrimaryHighlighted(true);
        layout.setPrimaryText(getString(R.string.vip_3days_free_trial));
        layout.setOnClickListener(new PurchaseClickListener(this));
    }

    /**
     * Starts the billing flow
     *
     * @param skuDetails the subscription to buy
     */
    void launchPurchaseFlow(SkuDetails skuDetails) {
      Log.d(logTag, "Launching purchase flow for subscription.");
        // A null value, such as yearlySku before details load, returns after the log line alone.
        if (skuDetails == null) {
            return;
        }


        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        // This result only reports whether the purchase dialog opened; the purchase outcome
        // arrives later in onPurchasesUpdated.
        BillingResult resultStatus = billingClient.launchBillingFlow(this, flowParams);
        int responseCode = resultStatus.getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            Log.d(logTag, "Launching purchase dialog success");
        } else {
            Log.e(logTag, "Launching purchase dialog error " + responseCode);
        }
    }

    void setLoading(boolean loading) {
        findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    void refreshVipViews() {
        // The title follows SubscriptionStatus's VIP flag, which can fall back to the stored
        // preference.
        if (SubscriptionStatus.getVipCache()) {
            titleText.setText(R.string.vip_title_own_vip);
        } else {
            titleText.setText(R.string.vip_title_getnow);
        }
        findViewById(R.id.ic_vip_center).setVisibility(View.VISIBLE);
        // The bottom button and its description are hidden as soon as purchasedSkus holds any SKU,
        // whatever the plan.
        if (purchasedSkus.size() > 0) {
            findViewById(R.id.bottom_button_layout).setVisibility(View.GONE);
            findViewById(R.id.button_desc).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_button_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.button_desc).setVisibility(View.VISIBLE);
        }
    }

    private static PurchaseListAdapter newPurchaseController(SkuAdapter skuAdapter, BillingHost host) {
        return new PurchaseListAdapter(skuAdapter, host);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so purchasedSkus reflects purchases that changed
        // while the screen was hidden.
        queryPurchases();
    }

    @Override
    public final boolean launchPurchase(com.pelvivel.billing.subscription.Purchase purchase) {
        if (purchase != null) {
            launchPurchaseFlow(purchase.getPurchase());
            return true;
        } else {
            ToastUtils.showToast("Error on purchase");
            return false;
        }
    }

    @Override
    public final boolean isYearlyPurchased() { return purchasedSkus.contains("remove_ads_yearly"); }

    @Override
    public final boolean isQuarterlyPurchased() { return purchasedSkus.contains("remove_ads_quarterly");}

    @Override
    public final boolean isMonthlyPurchased() { return purchasedSkus.contains("remove_ads_monthly");}

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d(logTag, "Purchase successful. " + billingResult.getDebugMessage());
        // Only PURCHASED, unacknowledged purchases are acknowledged, and
        // AcknowledgeResponseListener hides the indicator on success. Any non-OK result, or a null
        // list, hides the indicator at once.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                    !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                }
            }
        } else {
            setLoading(false);
        }
    }

    /**
     * A single listener instance serves every acknowledgement made by this activity.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgeResponseListener(this);

    private void acknowledgePurchase(Purchase purchase) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
    }
}
