/*
 * Closes the explorer screen when the title bar's back control is used; title actions are ignored.
 */
package com.velmetor.cleaner.feature.files;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class FileExplorerTitleListener implements CommonTitleLayout.TitleActionListener {
    final FileExplorerActivity activity;

    FileExplorerTitleListener(final FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        // Finishing the activity is the only effect of back; nothing is saved first.
        activity.finish();
    }

    @Override
    public final void onAction(final CommonTitleLayout.TitleAction action) {
    }

}
