/*
 * Switch tap handler for a SettingChildCard: it flips the item's state between on and off, swaps
 * the card's switch image to match, then passes the new value to the item's callback.
 */
package com.velmetor.cleaner.feature.setting.view;

import android.view.View;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.model.SettingItem;

final class SwitchClickListener implements View.OnClickListener {
    final SettingChildCard card;
    final SettingItem item;

    SwitchClickListener(SettingChildCard card, SettingItem item) {
        this.card = card;
        this.item = item;
    }

    @Override public final void onClick(View v) {
        // state 0: no switch, 1: switch on, 2: switch off
        if (item.state == 0) {
            return;
        } else if (item.state == 1) {
            // The state changes before the callback runs, so a callback that reads the item sees
            // the new value; state 1 becomes 2 and the callback gets false.
            item.state = 2;
            card.checkBox.setImageDrawable(card.getResources()
                    .getDrawable(R.drawable.lock_switch_off));
            if (item.callback != null) {
                item.callback.onSwitchChanged(false);
            }
        } else if (item.state == 2) {
            item.state = 1;
            card.checkBox.setImageDrawable(card.getResources()
                    .getDrawable(R.drawable.lock_switch_on));
            if (item.callback != null) {
                item.callback.onSwitchChanged(true);
            }
        }
    }
}
