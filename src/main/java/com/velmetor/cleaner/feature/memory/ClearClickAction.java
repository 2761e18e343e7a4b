package com.velmetor.cleaner.feature.memory;

/**
 * Butter Knife click callback whose a() forwards the bound click to onClickClear.
 */
final class ClearClickAction extends butterknife.a.b_2 {
    final MemoryCleanActivity_ViewBinding binding;
    final MemoryCleanActivity activity;
    ClearClickAction(MemoryCleanActivity_ViewBinding binding, MemoryCleanActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.onClickClear();
    }
}
