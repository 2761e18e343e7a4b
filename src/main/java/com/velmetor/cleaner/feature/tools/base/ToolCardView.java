/*
 * A single tool card. initViews inflates the card layout into this view and caches its children.
 * bind fills them from a ToolItem and sets the click handler, so it must run after construction.
 */
package com.velmetor.cleaner.feature.tools.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetor.cleaner.R;

public final class ToolCardView extends RelativeLayout {

    private Context context;
    private View rootLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;

    private int toolType;
    /**
     * Package-private so ToolCardClickListener can read it on each tap.
     */
    ToolClickListener action;

    public ToolCardView(Context context) {
        super(context);
        initViews(context);
    }

    private ToolCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.tool_card_layout, this);

        rootLayout = findViewById(R.id.recommend_root_layout);
        iconView = findViewById(R.id.tool_icon);
        titleView = findViewById(R.id.tool_title);
        descView = findViewById(R.id.tool_desc);

        // On API 10 and older the description takes a fixed three lines. Newer versions cap it at
        // three and end it with an ellipsis.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            descView.setLines(3);
        } else {
            descView.setMaxLines(3);
            descView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public final void bind(ToolItem tool) {
        // A null item leaves the card blank, with no click handler.
        if (tool == null) {
            return;
        }
        this.toolType = tool.type;
        titleView.setText(tool.title);
        descView.setText(tool.description);
        // A ready drawable takes priority over a resource id. An id of 0 means no icon, so the
        // current image is left as is.
        if (tool.iconDrawable != null) {
            iconView.setImageDrawable(tool.iconDrawable);
        } else if (tool.iconResId != 0) {
            iconView.setImageDrawable(context.getResources().getDrawable(tool.iconResId));
        }
        this.action = tool.listener;
        rootLayout.setOnClickListener(new ToolCardClickListener(this));
    }
}
