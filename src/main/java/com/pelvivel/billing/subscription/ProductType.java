/*
 * Base for per-SKU product handlers. bindView fills the title, price and description and enables
 * the button; subclasses call it before setting the button label, and purchase starts the buy. It
 * expects a holder whose text views and button are all present.
 */
package com.pelvivel.billing.subscription;

import com.pelvivel.billing.core.BillingHost;

public abstract class ProductType {

    protected final BillingHost host;

    public ProductType(BillingHost billingHost) {
        host = billingHost;
    }

    public void bindView(Purchase purchase, PurchaseViewHolder purchaseViewHolder) {
        purchaseViewHolder.titleView.setText(purchase.getTitle());
        purchaseViewHolder.priceView.setText(purchase.getPrice());
        purchaseViewHolder.descriptionView.setText(purchase.getDescription());
        purchaseViewHolder.actionButton.setEnabled(true);
    }

    public abstract void purchase(Purchase purchase);

    /*
     * Returns the billing type of the product, such as "subs".
     */
    public abstract String getSkuType();
}
