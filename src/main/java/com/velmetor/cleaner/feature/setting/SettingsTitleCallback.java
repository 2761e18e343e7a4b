package com.velmetor.cleaner.feature.setting;

import com.pelvivel.base.ui.view.CommonTitleLayout;

/**
 * Title-bar listener for SettingsActivity: the back button finishes the activity, and other title
 * actions are ignored.
 */
final class SettingsTitleCallback implements CommonTitleLayout.TitleActionListener{
    final SettingsActivity activity;
    SettingsTitleCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    @Override
    public final void onAction(final CommonTitleLayout.TitleAction action) {

    }
}
