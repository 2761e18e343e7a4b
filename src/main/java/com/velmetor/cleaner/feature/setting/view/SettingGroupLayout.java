/*
 * Titled section of settings rows. addItem builds and binds a SettingChildCard for each item,
 * appends it to the container and indexes it by item id, so that updateItem can redraw one row
 * later.
 */
package com.velmetor.cleaner.feature.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.model.SettingItem;

import java.util.HashMap;

public class SettingGroupLayout extends RelativeLayout {
    private HashMap<Integer, SettingChildCard> cards = new HashMap<Integer, SettingChildCard>();
    private TextView titleView;
    private ViewGroup itemContainer;
    public SettingGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_group_layout, this);
        titleView = findViewById(R.id.title);
        itemContainer = findViewById(R.id.setting_item_container);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void addItem(SettingItem item) {
        SettingChildCard card = new SettingChildCard(getContext());
        card.bind(item);
        // A repeated id replaces the map entry, but both cards stay in the container, and
        // updateItem reaches only the newer one.
        cards.put(item.id, card);
        itemContainer.addView(card);
    }

    /**
     * An id with no card is ignored.
     */
    public final void updateItem(int id, String title, String desc, int state) {
        if (cards.containsKey(id)) {
            SettingChildCard card = cards.get(id);
            card.update(title, desc, state);
        }
    }
}
