/*
 * A bottom bar that shows, in one slot, either a primary button or a loading view holding a left
 * and right button, by flipping their visibility. One click listener is shared by all three
 * buttons, so the handler has to tell them apart by the view it receives.
 */
package com.pelvivel.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelvivel.base.ui.R;

/**
 * Bottom bar showing either its primary button or, in the same place, the loading view, which
 * holds the left and right button pair.
 */
public class BottomButtonLayout extends RelativeLayout {
    private Button primaryButton;
    private View loadingView;
    private Button leftButton;
    private Button rightButton;

    public BottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // Inflating with this as root attaches the layout's children to the bar, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.bottom_button_layout, this);
        this.primaryButton = findViewById(R.id.primary_button);
        this.loadingView = findViewById(R.id.loading_view);
        this.leftButton = findViewById(R.id.left_button);
        this.rightButton = findViewById(R.id.right_button);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.primaryButton.setOnClickListener(listener);
        this.leftButton.setOnClickListener(listener);
        this.rightButton.setOnClickListener(listener);
    }

    public final void setPrimaryText(String text) {
        // toUpperCase runs on the caller's string, so a null text throws here rather than clearing
        // the button.
        this.primaryButton.setText(text.toUpperCase());
    }

    public final void setButtonTexts(String leftText, String rightText) {
        this.leftButton.setText(leftText);
        this.rightButton.setText(rightText);
    }

    public final void showPrimaryButton() {
        this.primaryButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the bar keeps
        // its size while swapping.
        this.loadingView.setVisibility(View.INVISIBLE);
    }

    public final void showLoadingView() {
        this.primaryButton.setVisibility(View.INVISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the background colour changes; the button's enabled state and listener are left as they
     * are.
     */
    public final void setPrimaryHighlighted(boolean highlight) {
        if (highlight) {
            this.primaryButton.setBackgroundColor(getResources().getColor(R.color.primary));
        } else {
            this.primaryButton.setBackgroundColor(getResources().getColor(R.color.disabled));
        }
    }
}
