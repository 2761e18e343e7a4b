package com.pelvivel.billing.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.billing.subscription.Purchase;
import com.pelvivel.billing.subscription.PurchaseListAdapter;
import com.pelvivel.billing.subscription.PurchaseProvider;
import com.pelvivel.billing.subscription.PurchaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the purchases between a header row and a footer row. Rows are created and bound by the
 * controller; this adapter only maps positions to purchases.
 */
public final class SkuAdapter extends RecyclerView.Adapter<PurchaseViewHolder> implements PurchaseProvider {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    private PurchaseListAdapter controller;
    private List<Purchase> items = new ArrayList<>();

    public final void setController(PurchaseListAdapter controller) {
        this.controller = controller;
    }

    public final void setItems(List<Purchase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null for the header, the footer and positions outside the list, such as -1.
     */
    @Override
    public final Purchase getPurchaseAt(int position) {
        int index = position - 1;
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public final PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return controller.createViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
        // Header and footer get a null purchase, which the controller leaves unbound.
        controller.bind(getPurchaseAt(position), holder);
    }

    @Override
    public final int getItemCount() {
        return items.size() + 2;
    }
}
