/*
 * Item click handler held by a PrivacyCenterActivity that starts PrivateNotesActivity with an
 * explicit intent and no extras.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.notepad.PrivateNotesActivity;
import com.pelvivel.base.ui.view.ItemLayout.OnItemClickListener;

final class PrivateNotesClickListener implements OnItemClickListener {

    final PrivacyCenterActivity activity;

    PrivateNotesClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        // The intent is built from the owning activity, which also starts it, so the notes screen
        // opens on top of the privacy screen.
        Intent intent = new Intent(activity, PrivateNotesActivity.class);
        activity.startActivity(intent);
    }

}
