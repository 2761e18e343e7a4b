/*
 * Title-bar listener for SubSettingsActivity: the back button finishes the activity, and other
 * title actions are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class SubSettingsTitleCallback implements CommonTitleLayout.TitleActionListener{
    final SubSettingsActivity activity;
    SubSettingsTitleCallback(SubSettingsActivity activity) {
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
