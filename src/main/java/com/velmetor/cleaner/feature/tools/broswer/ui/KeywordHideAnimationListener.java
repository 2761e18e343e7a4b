/*
 * Finishes hiding one keyword TextView in SearchKeyWordView once its animation ends: the view
 * loses its click listener, stops being clickable and becomes GONE so it takes no layout space.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class KeywordHideAnimationListener implements Animation.AnimationListener {
    final SearchKeyWordView view;
    final TextView textView;

    KeywordHideAnimationListener(SearchKeyWordView searchKeyWordView, TextView textView) {
        this.view = searchKeyWordView;
        this.textView = textView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Running this at the end rather than the start keeps the text visible while it animates.
        this.textView.setOnClickListener(null);
        this.textView.setClickable(false);
        this.textView.setVisibility(View.GONE);
    }
}
