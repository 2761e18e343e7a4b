package com.velmetor.cleaner.feature.tools.appmanager;

import com.pelvivel.base.ui.view.CommonTitleLayout;

/**
 * Back in the title bar closes the app manager; title actions are ignored.
 */
final class AppManagerTitleListener implements CommonTitleLayout.TitleActionListener {
    final AppManagerActivity activity;

    AppManagerTitleListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
    }
}
