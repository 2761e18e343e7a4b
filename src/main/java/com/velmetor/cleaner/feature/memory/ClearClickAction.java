package com.velmetor.cleaner.feature.memory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click callback whose doClick forwards the bound click to onClickClear.
 */
final class ClearClickAction extends DebouncingOnClickListener {
    final MemoryCleanActivity_ViewBinding binding;
    final MemoryCleanActivity activity;
    ClearClickAction(MemoryCleanActivity_ViewBinding binding, MemoryCleanActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickClear();
    }
}
