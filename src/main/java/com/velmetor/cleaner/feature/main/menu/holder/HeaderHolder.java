/*
 * Renders a section header row. The constructor inflates the blank header layout and caches its
 * root, title and extra button, and bind fills them from an ItemModel. The extra button appears
 * only when the model has non-empty extra text, and its tag then holds the row's view type.
 */
package com.velmetor.cleaner.feature.main.menu.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.menu.ItemModel;

public final class HeaderHolder extends MenuItemHolder {

    public View headerRoot;
    public TextView titleView;
    public View extraButton;

    private static View inflateView(ViewGroup rootView) {
        return LayoutInflater.from(rootView.getContext())
                .inflate(R.layout.menu_layout_item_blank_header, rootView, false);
    }

    public HeaderHolder(ViewGroup rootView, View.OnClickListener clickListener) {
        super(inflateView(rootView));
        this.bindViews(clickListener);
    }

    private void bindViews(View.OnClickListener clickListener) {
        this.itemView.setOnClickListener(clickListener);
        this.headerRoot = this.itemView.findViewById(R.id.layout_menu_header_root);
        this.titleView = this.itemView.findViewById(R.id.tv_section_title);
        this.extraButton = this.itemView.findViewById(R.id.btn_extra);
    }

    @Override
    public final void bind(ItemModel model) {
        this.itemView.setTag(model.viewType);
        this.headerRoot.setVisibility(View.VISIBLE);
        titleView.setText(model.label);

        // A null or empty extraText hides the button and clears its tag, so a recycled header
        // never keeps the previous item's button or tag.
        if (model.extraText != null && !model.extraText.isEmpty()) {
            extraButton.setVisibility(View.VISIBLE);
            extraButton.setTag(model.viewType);
        } else {
            extraButton.setVisibility(View.GONE);
            extraButton.setTag(null);
        }
    }

    @Override
    public final void release() {
    }

}
