/*
 * Renders a horizontal menu row with an icon, a title and a red dot marker. The constructor
 * inflates the row layout, caches its child views and sets the click listener on the whole row.
 * Each time the holder is reused, bind fills those views from an ItemModel.
 */
package com.velmetor.cleaner.feature.main.menu.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.menu.ItemModel;
import com.velmetor.cleaner.monitor.NuoApplication;

public final class HorizontalItemHolder extends MenuItemHolder {

    public RelativeLayout itemLayout;
    public TextView titleView;
    private ImageView icon;
    public View redPoint;

    /**
     * When this is false, bind leaves the icon view untouched, so it keeps whatever image and
     * visibility it already had.
     */
    public boolean showIcon = true;

    public HorizontalItemHolder(ViewGroup rootView, View.OnClickListener clickListener) {
        super(inflateView(rootView, R.layout.menu_layout_horizontal_item));
        this.bindViews(clickListener);
    }

    private static View inflateView(ViewGroup rootView, @LayoutRes int layoutId) {
        return LayoutInflater.from(rootView.getContext())
                .inflate(layoutId, rootView, false);
    }

    private void bindViews(View.OnClickListener clickListener) {
        this.itemView.setOnClickListener(clickListener);
        this.itemLayout = this.itemView.findViewById(R.id.menu_item);
        this.icon = this.itemView.findViewById(R.id.menu_item_image);
        this.titleView = this.itemView.findViewById(R.id.menu_item_title);
        this.redPoint = this.itemView.findViewById(R.id.red_point);
    }

    @Override
    public final void bind(ItemModel model) {
        this.itemView.setTag(model.viewType);
        itemLayout.setVisibility(View.VISIBLE);
        titleView.setText(model.label);
        // An iconRes of 0 means no icon. The image is cleared, but the view's visibility is not
        // changed, so it stays as an earlier bind left it.
        if (showIcon && model.iconRes != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(NuoApplication.getAppContext().getResources().getDrawable(model.iconRes));
        } else if (showIcon) {
            icon.setImageDrawable(null);
        }
        // The red dot shows only when the model's tag is non-empty. TextUtils.isEmpty treats null
        // and an empty string alike, so both hide the dot.
        if (TextUtils.isEmpty(model.tag)) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    private void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    @Override
    public final void release() {
    }
}
