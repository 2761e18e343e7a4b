/*
 * Title-bar handler for SponsorActivity that sends the back arrow through onBackPressed(), so it
 * behaves like the system back key, while title actions do nothing.
 */
package com.velmetor.cleaner.feature.main;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class SponsorTitleListener implements CommonTitleLayout.TitleActionListener {
    final SponsorActivity activity;
    SponsorTitleListener(SponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.onBackPressed();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
    }
}
