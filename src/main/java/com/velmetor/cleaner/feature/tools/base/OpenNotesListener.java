/*
 * Handles a tap on the notes card, which the tools screen always lists first. It starts
 * PrivateNotesActivity and logs a tool-entry event tagged "notes".
 */
package com.velmetor.cleaner.feature.tools.base;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.notepad.PrivateNotesActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class OpenNotesListener implements ToolClickListener {

    final PrivacyToolsActivity activity;

    OpenNotesListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolSelected() {
        // Launches from the activity passed in at construction.
        Intent intent = new Intent(activity, PrivateNotesActivity.class);
        activity.startActivity(intent);
        AnalyticsTracker.getInstance().logFields("feature", "tool_enter", "notes");
    }
}
