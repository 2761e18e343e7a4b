/*
 * Title bar callbacks for the note editor: Back finishes, which runs the onPause save, and any
 * title action opens the delete confirmation.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class NoteEditTitleListener implements CommonTitleLayout.TitleActionListener {

    final NoteEditActivity activity;

    NoteEditTitleListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
        activity.showDeleteDialog();
    }
}
