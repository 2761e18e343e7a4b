/*
 * One row in a settings list: it inflates a title, a description and a switch image, fills them
 * from a SettingItem, and sends row taps to ItemClickListener and switch taps to
 * SwitchClickListener. The card keeps the item, and update and SwitchClickListener both change it,
 * so the item's state and the drawn switch image stay in step. checkBox is package-visible so
 * SwitchClickListener can swap its image.
 */
package com.velmetor.cleaner.feature.setting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.model.SettingItem;
import com.pelvivel.base.ui.view.ripple.RRelativeLayout;

public class SettingChildCard extends RRelativeLayout {

    private TextView titleView;
    private TextView descView;
    ImageView checkBox;
    private SettingItem item;

    public SettingChildCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public SettingChildCard(Context context) {
        super(context);

        initViews(context);
    }

    /**
     * Turns off the base layout's ripple for this row.
     */
    @Override
    public boolean isRippleEnabled() {
        return false;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_child_layout, this);

        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        checkBox = findViewById(R.id.check_box);
    }

    /**
     * Must run before update, which writes into the stored item and would fail on a null one.
     */
    public final void bind(SettingItem item) {
        this.item = item;

        // An empty title leaves the text the layout gives it.
        if (!TextUtils.isEmpty(item.title)) {
            titleView.setText(item.title);
        }

        if (!TextUtils.isEmpty(item.desc)) {
            descView.setText(item.desc);
        } else {
            // An empty description hides its view; a later update with a non-empty description
            // shows it again.
            descView.setVisibility(GONE);
        }

        setOnClickListener(new ItemClickListener(this,item));

        checkBox.setOnClickListener(new SwitchClickListener(this,item));

        // state 1: switch on, 2: switch off
        if (item.state == 1) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.lock_switch_on));
        } else if (item.state == 2){
            checkBox.setVisibility(VISIBLE);
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.lock_switch_off));
        }
        // A false value leaves the background unchanged.
        if(item.highlighted){
            setBackgroundColor(getResources().getColor(R.color.light_yellow));
        }
    }

    /**
     * Empty title or description keeps the current values, but state is applied every time;
     * update(null, "", 2) only turns the switch off.
     */
    public final void update(String title, String desc, int state) {
        if (!TextUtils.isEmpty(title)) {
            item.title = title;
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(desc)) {
            item.desc = desc;
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        }

        // A state outside 0 to 2 is stored but leaves the switch view as it was.
        item.state = state;

        // state 0: no switch, 1: switch on, 2: switch off
        if (state == 0) {
            checkBox.setVisibility(GONE);
        } else if (state == 1) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.lock_switch_on));
        } else if (state == 2){
            checkBox.setVisibility(VISIBLE);
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.lock_switch_off));
        }
    }
}
