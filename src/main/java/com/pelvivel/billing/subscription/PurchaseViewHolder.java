/*
 * Caches a row's title, price, description, icon and action button by id, and wires the button to
 * report the holder's position through ItemClickListener. Views missing from the inflated layout
 * stay null, and a row without the button gets no click handling.
 */
package com.pelvivel.billing.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.billing.R;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView priceView;
    public TextView descriptionView;
    public ImageView iconView;
    public Button actionButton;

    public PurchaseViewHolder(View view, final ItemClickListener clickListener) {
        super(view);
        titleView = view.findViewById(R.id.purchase_title);
        priceView = view.findViewById(R.id.purchase_price);
        descriptionView = view.findViewById(R.id.purchase_description);
        iconView = view.findViewById(R.id.purchase_icon);
        actionButton = view.findViewById(R.id.purchase_button);
        // ProductType.bindView dereferences these fields without checks, so only holders whose
        // layout has all of them may be bound to a purchase.
        if (actionButton != null) {
            actionButton.setOnClickListener(new ActionClickListener(this, clickListener));
        }
    }

    public interface ItemClickListener {
        void onItemClick(int adapterPosition);
    }
}
