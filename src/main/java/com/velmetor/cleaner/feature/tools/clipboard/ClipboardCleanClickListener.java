/*
 * Handles the clean button. It replaces the primary clip with an empty plain-text clip, switches
 * the screen to its no-content state, increments the stored cleaned-clipboard counter and hands
 * off to the result page with one item cleaned.
 */
package com.velmetor.cleaner.feature.tools.clipboard;

import android.content.ClipData;
import android.view.View;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;

final class ClipboardCleanClickListener implements View.OnClickListener {

    final ClipboardCleanActivity activity;

    ClipboardCleanClickListener(ClipboardCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("text_label", ""));
        activity.contentView.setVisibility(View.GONE);
        activity.findViewById(R.id.layout_bottom_btn).setVisibility(View.GONE);
        activity.findViewById(R.id.no_clipboard_content).setVisibility(View.VISIBLE);
        AppPreferences.Settings2.Clipboard.incrementCleanedClipboardCount();
        activity.openResultPage(true);
    }
}
