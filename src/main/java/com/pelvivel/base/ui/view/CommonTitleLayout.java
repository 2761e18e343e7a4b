/*
 * A title bar that inflates its layout into itself, fills it with the primary colour and routes
 * taps on its back, menu and sort icons to an optional TitleActionListener. Each icon is tagged
 * with a string, and onClick switches on that tag to choose the callback: back calls onBack, the
 * menu icon sends SELECT_ALL and the sort icon sends SORT. The menu and sort icons are hidden by
 * passing resource 0 to their setters.
 */
package com.pelvivel.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.base.ui.R;

public class CommonTitleLayout extends RelativeLayout implements View.OnClickListener {
    private TitleActionListener actionListener;
    private ImageView backIcon;
    private TextView titleView;

    public CommonTitleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.common_title_layout, this);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, giving a full-width bar as tall
        // as its content.
        setLayoutParams(new LayoutParams(-1, -2));
        bindViews();
    }

    private void bindViews() {
        applyBackgroundColor(R.color.primary);
        this.titleView = findViewById(R.id.title);
        this.backIcon = findViewById(R.id.back_icon);
        this.backIcon.setOnClickListener(this);
        // These tag strings are the keys onClick switches on. Renaming one means changing the
        // matching case, or its taps fall through to default and are ignored.
        this.backIcon.setTag("back_icon");
        findViewById(R.id.menu_icon).setOnClickListener(this);
        findViewById(R.id.menu_icon).setTag("menu_icon");
        findViewById(R.id.sort_icon).setOnClickListener(this);
        findViewById(R.id.sort_icon).setTag("sort_icon");
    }

    public final void setActionListener(TitleActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    private View getMenuIcon() {
        return findViewById(R.id.menu_icon);
    }

    public final void setMenuIcon(int res) {
        // Resource 0 hides the icon with INVISIBLE, so it keeps its place and the title does not
        // shift. Any other value shows the icon and loads that image.
        if (res == 0) {
            ((ImageView) findViewById(R.id.menu_icon)).setVisibility(View.INVISIBLE);
            return;
        }
        ((ImageView) findViewById(R.id.menu_icon)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.menu_icon)).setImageResource(res);
    }

    public final void setSortIcon(int res) {
        if (res == 0) {
            ((ImageView) findViewById(R.id.sort_icon)).setVisibility(View.INVISIBLE);
            return;
        }
        ((ImageView) findViewById(R.id.sort_icon)).setImageResource(res);
        ((ImageView) findViewById(R.id.sort_icon)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a null tag into "null", which reaches default, so views without a
        // tag are ignored.
        switch (String.valueOf(v.getTag())) {
            case "back_icon":
                // With no listener set, taps are dropped without any effect.
                if (this.actionListener != null) {
                    this.actionListener.onBack();
                    return;
                }
                return;
            case "menu_icon":
                if (this.actionListener != null) {
                    this.actionListener.onAction(TitleAction.SELECT_ALL);
                    return;
                }
                return;
            case "sort_icon":
                if (this.actionListener != null) {
                    this.actionListener.onAction(TitleAction.SORT);
                    return;
                }
                return;
            default:
        }
    }

    private void applyBackgroundColor(int res) {
        setBackgroundColor(getResources().getColor(res));
    }

    /**
     * The action sent to onAction by the menu icon (SELECT_ALL) and by the sort icon (SORT).
     */
    public enum TitleAction {
        SELECT_ALL,
        SORT
    }

    public interface TitleActionListener {
        void onBack();

        void onAction(TitleAction titleAction);
    }
}
