/*
 * Title bar callbacks for the memory clean screen: the back button finishes the activity, and any
 * other title action is ignored.
 */
package com.velmetor.cleaner.feature.memory;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBarListener implements CommonTitleLayout.TitleActionListener {
    final MemoryCleanActivity activity;
    TitleBarListener(MemoryCleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onAction(CommonTitleLayout.TitleAction action) {
    }
}
