package com.velmetor.cleaner.feature.tools.notepad;

import android.content.ClipData;
import android.view.View;

import com.velmetor.cleaner.R;

final class NoteEditClickListener implements View.OnClickListener {

    final NoteEditActivity activity;

    NoteEditClickListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both the primary and the left button copy the whole note text. The right button opens
        // the detected URL.
        switch (view.getId()) {
            case R.id.left_button:
            case R.id.primary_button:
                activity.clipboardManager.setPrimaryClip(
                        ClipData.newPlainText("text_label", activity.contentEdit.getText()));
                break;
            case R.id.right_button:
                activity.onClick_Search(view);
                break;
        }
    }
}
