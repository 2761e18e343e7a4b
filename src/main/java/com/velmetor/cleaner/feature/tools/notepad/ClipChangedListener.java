/*
 * Shows a short copied toast each time the primary clip changes while NoteEditActivity has this
 * listener registered, which includes copies made by that screen's copy buttons.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.ClipboardManager;
import android.widget.Toast;

import com.velmetor.cleaner.R;

final class ClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {

    final NoteEditActivity activity;

    ClipChangedListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrimaryClipChanged() {
        if (activity.clipboardManager == null) {
            return;
        }
        Toast.makeText(activity,
                activity.getString(R.string.feature_notes_copied), Toast.LENGTH_SHORT)
                .show();
    }
}
