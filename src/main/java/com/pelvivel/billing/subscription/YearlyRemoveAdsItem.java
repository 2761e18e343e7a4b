/*
 * Handles the yearly subscription SKU. Binding fills the shared row fields, then labels the button
 * subscribed or subscribe from the host's yearly purchase state. Buying forwards to
 * host.launchPurchase, and the billing type is "subs".
 */
package com.pelvivel.billing.subscription;

import com.pelvivel.billing.R;
import com.pelvivel.billing.core.BillingHost;

public final class YearlyRemoveAdsItem extends ProductType {
    public static final String YEARLY_SKU = "remove_ads_yearly";

    public YearlyRemoveAdsItem(BillingHost billingHost) {
        super(billingHost);
    }

    @Override
    public final void bindView(Purchase purchase, PurchaseViewHolder holder) {
        super.bindView(purchase, holder);
        if (host.isYearlyPurchased()) {
            holder.actionButton.setText(R.string.subscribed);
        } else {
            holder.actionButton.setText(R.string.subscribe);
        }
    }

    @Override
    public final void purchase(Purchase purchase) {
        // A null purchase is ignored, so no purchase flow starts.
        if (purchase != null) {
            host.launchPurchase(purchase);
        }
    }

    @Override
    public final String getSkuType() {
        return "subs";
    }
}
