/*
 * Title-bar listener for AboutActivity: the back button finishes the activity, and other title
 * actions do nothing.
 */
package com.velmetor.cleaner.feature.setting;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class AboutTitleCallback implements CommonTitleLayout.TitleActionListener{
    final AboutActivity activity;
    AboutTitleCallback(AboutActivity activity) {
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
