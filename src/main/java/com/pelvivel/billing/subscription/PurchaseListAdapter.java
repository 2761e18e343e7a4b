/*
 * Builds purchase rows and turns button clicks into purchases. createViewHolder inflates a layout
 * by view type, and bind lets the ProductRegistry fill a row from a Purchase. onItemClick fetches
 * the Purchase at a position from the PurchaseProvider and hands it to the registry. The adapter
 * is the click listener of every holder it creates.
 */
package com.pelvivel.billing.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.billing.R;
import com.pelvivel.billing.core.BillingHost;

final public class PurchaseListAdapter implements PurchaseViewHolder.ItemClickListener {
    private final PurchaseProvider productProvider;
    private final ProductRegistry catalog;

    public PurchaseListAdapter(PurchaseProvider purchaseProvider, BillingHost billingHost) {
        productProvider = purchaseProvider;
        catalog = new ProductRegistry(billingHost);
    }

    private ProductRegistry getCatalog() {
        return catalog;
    }

    public PurchaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header and 2 the footer; every other value, including 1, gets the
        // item layout.
        if (viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_header, parent, false);
            return new PurchaseViewHolder(headerView, this);
        } else if (viewType == 2) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_footer, parent, false);
            return new PurchaseViewHolder(footerView, this);
        } else {
            View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_item, parent, false);
            return new PurchaseViewHolder(defaultView, this);
        }
    }

    public final void bind(Purchase purchase, PurchaseViewHolder purchaseViewHolder) {
        // A null purchase leaves the holder as it is.
        if (purchase != null) {
            catalog.bind(purchase, purchaseViewHolder);
        }
    }

    @Override
    public final void onItemClick(int position) {
        Purchase purchaseAt = productProvider.getPurchaseAt(position);
        // When the provider returns null for the position, including for NO_POSITION, the click
        // does nothing.
        if (purchaseAt != null) {
            catalog.purchase(purchaseAt);
        }
    }
}
