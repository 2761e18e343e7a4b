package com.velmetor.cleaner.feature.junk;

/**
 * Click callback built by the view binding; a() only forwards to the activity's onClickClear.
 */
final class JunkClearClickListener extends butterknife.a.b_2 {
    final JunkCleanActivity activity;
    final JunkCleanActivity_ViewBinding binding;
    
    JunkClearClickListener(final JunkCleanActivity_ViewBinding binding, final JunkCleanActivity activity_clean) {
        super();
        this.binding = binding;
        this.activity = activity_clean;
    }
    
    @Override
    public final void a() {
        this.activity.onClickClear();
    }
}
