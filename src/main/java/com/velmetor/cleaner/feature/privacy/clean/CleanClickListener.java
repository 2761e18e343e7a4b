/*
 * Handles taps on the bottom clean button: it cleans the checked items when the list has rows,
 * otherwise it opens the result page directly.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.view.View;

final class CleanClickListener implements View.OnClickListener {
	final PrivacyCleanActivity activity;

	CleanClickListener(PrivacyCleanActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		if (activity.adapter.getItemCount() > 0) {
			activity.cleanSelected();
		} else {
			activity.openResultPage();
		}
	}
}
