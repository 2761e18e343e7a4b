/*
 * Forwards a card tap to whatever listener the card holds at click time.
 */
package com.velmetor.cleaner.feature.tools.base;

import android.view.View;

final class ToolCardClickListener implements View.OnClickListener {

    final ToolCardView cardView;

    ToolCardClickListener(ToolCardView cardView) {
        this.cardView = cardView;
    }


    @Override
    public final void onClick(View v) {
        // A card bound to an item without a listener ignores taps.
        if (cardView.action != null) {
            cardView.action.onToolSelected();
        }
    }
}
