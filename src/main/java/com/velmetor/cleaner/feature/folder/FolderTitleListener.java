/*
 * Closes the media folders screen when the title bar's back control is used; title actions are
 * ignored.
 */
package com.velmetor.cleaner.feature.folder;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class FolderTitleListener implements CommonTitleLayout.TitleActionListener {
    final MediaFoldersActivity activity;

    FolderTitleListener(final MediaFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        // Closing the screen triggers onDestroy, which cancels the loader.
        this.activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
    }

}
