package com.velmetor.cleaner.feature.junk;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click callback built by the view binding; doClick only forwards to the activity's onClickClear.
 */
final class JunkClearClickListener extends DebouncingOnClickListener {
    final JunkCleanActivity activity;
    final JunkCleanActivity_ViewBinding binding;
    
    JunkClearClickListener(final JunkCleanActivity_ViewBinding binding, final JunkCleanActivity activity_clean) {
        super();
        this.binding = binding;
        this.activity = activity_clean;
    }
    
    @Override
    public final void doClick(View view) {
        this.activity.onClickClear();
    }
}
