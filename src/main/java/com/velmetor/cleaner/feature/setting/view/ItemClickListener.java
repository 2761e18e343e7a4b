/*
 * Row tap handler for a SettingChildCard; it forwards the tap to the item's callback when one is
 * set and does nothing otherwise, and the stored card is not read here.
 */
package com.velmetor.cleaner.feature.setting.view;

import android.view.View;

import com.velmetor.cleaner.feature.setting.model.SettingItem;

final class ItemClickListener implements View.OnClickListener {

    final SettingChildCard card;
    final SettingItem item;

    ItemClickListener(SettingChildCard card, SettingItem item) {
        this.card = card;
        this.item = item;
    }

    @Override public final void onClick(View v) {
        if (item.callback != null) {
            item.callback.onItemClick();
        }
    }
}
