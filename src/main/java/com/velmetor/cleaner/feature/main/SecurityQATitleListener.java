/*
 * Title-bar handler for SecurityQAActivity in which the back arrow calls finish() directly rather
 * than onBackPressed(), and title actions do nothing.
 */
package com.velmetor.cleaner.feature.main;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class SecurityQATitleListener implements CommonTitleLayout.TitleActionListener {
    final SecurityQAActivity activity;
    SecurityQATitleListener(SecurityQAActivity activity) {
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
