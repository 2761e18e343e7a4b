/*
 * A list row that inflates a title, subtitle, note and icon into itself, together with a clickable
 * container and leading and trailing containers. bind fills each part, hides any part that has no
 * content, and picks a background for the clickable container from the static type sets. Types 1
 * to 12 are in heavyTypes and type 0 is in lightTypes. setOnItemClickListener wraps the caller's
 * listener in ItemClickListener, which sets clicked before forwarding the tap.
 */
package com.pelvivel.base.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.base.ui.R;

import java.util.HashSet;

public final class ItemLayout extends LinearLayout {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;
    public static final int TYPE_FIFTH = 5;
    public static final int TYPE_SIXTH = 6;
    public static final int TYPE_SEVENTH = 7;
    public static final int TYPE_EIGHTH = 8;
    public static final int TYPE_NINTH = 9;
    public static final int TYPE_TENTH = 10;
    public static final int TYPE_ELEVENTH = 11;
    public static final int TYPE_TWELFTH = 12;
    /**
     * TYPE_SINGLE and TYPE_DOUBLE reuse the values 1 and 2, so they share TYPE_FIRST's and
     * TYPE_SECOND's set membership and heavy background.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOUBLE = 2;
    /**
     * These sets are public, static and mutable, shared by every instance. Adding a type changes
     * the background that every later bind picks for that type.
     */
    public static HashSet<Integer> lightTypes = new HashSet<>();
    public static HashSet<Integer> heavyTypes = new HashSet<>();
    View itemView;
    int itemType;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView noteView;
    private RelativeLayout clickableContainer;
    private RelativeLayout leadingContainer;
    private RelativeLayout trailingContainer;
    private Context context;
    /**
     * Set to 2 for heavy types, 1 for light types and 0 for types in neither set.
     */
    private int backgroundKind;
    /**
     * Set to true by ItemClickListener; nothing in this class sets it back to false.
     */
    boolean clicked = false;

    static {
        // bind tests heavyTypes first, so a type added to both sets gets the heavy background.
        heavyTypes.add(TYPE_FIRST);
        heavyTypes.add(TYPE_SECOND);
        heavyTypes.add(TYPE_THIRD);
        heavyTypes.add(TYPE_FOURTH);
        heavyTypes.add(TYPE_FIFTH);
        heavyTypes.add(TYPE_SIXTH);
        heavyTypes.add(TYPE_SEVENTH);
        heavyTypes.add(TYPE_EIGHTH);
        heavyTypes.add(TYPE_NINTH);
        heavyTypes.add(TYPE_TENTH);
        heavyTypes.add(TYPE_ELEVENTH);
        heavyTypes.add(TYPE_TWELFTH);
        lightTypes.add(TYPE_NONE);
    }

    public ItemLayout(Context context) {
        super(context);
        initViews(context);
    }

    private ItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        itemView = this;
        LayoutInflater.from(context).inflate(R.layout.item_layout, this);
        this.clickableContainer = findViewById(R.id.clickable_container);
        this.titleView = findViewById(R.id.item_title);
        this.subtitleView = findViewById(R.id.subtitle);
        // On API 10 and below the subtitle takes exactly two lines. Later versions allow up to
        // three lines and end overflowing text with an ellipsis.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.subtitleView.setLines(2);
        } else {
            this.subtitleView.setMaxLines(3);
            this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        this.noteView = findViewById(R.id.note);
        this.iconView = findViewById(R.id.icon);
        this.leadingContainer = findViewById(R.id.leading_container);
        this.trailingContainer = findViewById(R.id.trailing_container);
    }

    /**
     * Same mapping as the one bind makes inline: 5 gives 2, 0 gives 1, and 13 gives 0.
     */
    private static int kindOf(int itemType) {
        if (heavyTypes.contains(itemType)) {
            return 2;
        }
        if (lightTypes.contains(itemType)) {
            return 1;
        }
        return 0;
    }

    public final void bind(int itemType, CharSequence title, CharSequence subtitle, Drawable icon, CharSequence note) {
        // For example, itemType 7 is in heavyTypes and gives 2, while 0 gives 1.
        this.backgroundKind = heavyTypes.contains(itemType) ? 2 : lightTypes.contains(itemType) ? 1 : 0;
        this.itemType = itemType;
        // Null or empty text hides its view. bind makes a view visible again when it gets
        // content, so a view hidden on an earlier bind shows on later binds.
        if (TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(subtitle)) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setText(subtitle);
            this.subtitleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(note)) {
            this.noteView.setVisibility(View.GONE);
        } else {
            this.noteView.setText(note);
            this.noteView.setVisibility(View.VISIBLE);
        }
        if (icon != null) {
            this.iconView.setImageDrawable(icon);
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
        // Kind 0 sets no background, so the container keeps whatever a previous bind gave it.
        if (backgroundKind == 1) {
            this.clickableContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_light));
        } else if (backgroundKind == 2) {
            this.clickableContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_heavy));
        }
    }

    /**
     * A null listener is ignored and keeps any earlier listener. Each non-null call puts a new
     * wrapper in place of the old one.
     */
    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null) {
            this.clickableContainer.setOnClickListener(new ItemClickListener(this, onItemClickListener));
        }
    }

    private int getItemType() {
        return this.itemType;
    }

    private boolean isClicked() {
        return this.clicked;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
