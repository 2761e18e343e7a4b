package com.pelvivel.billing.subscription;

import com.android.billingclient.api.q;

/**
 * Wraps a billing details object plus a label. state starts at 1 and nothing here changes it.
 */
public final class Purchase {
    private q purchase;
    private int state;
    private String label;

    public Purchase(q purchase,
                    String label) {
        // Must not be null: every getter below dereferences it.
        this.purchase = purchase;
        state = 1;
        this.label = label;
    }

    public final q getPurchase() {
        return purchase;
    }

    public final String getSku() {
        return purchase.a();
    }

    public final String getPrice() {
        return purchase.e();
    }

    public final String getDescription() {
        return purchase.d();
    }

    public final String getTitle() {
        return purchase.f();
    }

    public final int getState() {
        return state;
    }

    private String getLabel() {
        return label;
    }

}
