/*
 * Wraps a billing-library SkuDetails with a label and exposes its SKU, title, price and
 * description by delegation; the SKU selects the handler in ProductRegistry. The state is set to 1
 * on construction, and the class has no setter for it.
 */
package com.pelvivel.billing.subscription;

import com.android.billingclient.api.SkuDetails;

public final class Purchase {
    private SkuDetails purchase;
    private int state;
    private String label;

    public Purchase(SkuDetails purchase,
                    String label) {
        this.purchase = purchase;
        state = 1;
        this.label = label;
    }

    public final SkuDetails getPurchase() {
        return purchase;
    }

    public final String getSku() {
        return purchase.getSku();
    }

    public final String getPrice() {
        return purchase.getPrice();
    }

    public final String getDescription() {
        return purchase.getDescription();
    }

    public final String getTitle() {
        return purchase.getTitle();
    }

    public final int getState() {
        return state;
    }

    private String getLabel() {
        return label;
    }

}
