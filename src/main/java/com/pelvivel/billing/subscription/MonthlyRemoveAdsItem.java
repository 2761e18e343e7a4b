/*
 * Handles the monthly subscription SKU. Binding fills the shared row fields, then labels the
 * button subscribed or subscribe from the host's monthly purchase state. Buying hands the purchase
 * straight to host.launchPurchase, and the billing type is "subs".
 */
package com.pelvivel.billing.subscription;

import com.pelvivel.billing.R;
import com.pelvivel.billing.core.BillingHost;

public final class MonthlyRemoveAdsItem extends ProductType {
    public static final String MONTHLY_SKU = "remove_ads_monthly";

    public MonthlyRemoveAdsItem(BillingHost host) {
        super(host);
    }

    @Override
    public final void bindView(Purchase purchase, PurchaseViewHolder holder) {
        super.bindView(purchase, holder);
        if (host.isMonthlyPurchased()) {
            holder.actionButton.setText(R.string.subscribed);
        } else {
            holder.actionButton.setText(R.string.subscribe);
        }
    }

    @Override
    public final void purchase(Purchase purchase) {
        host.launchPurchase(purchase);
    }

    @Override
    public final String getSkuType() {
        return "subs";
    }
}
