/*
 * Updates the privacy-clean header and bottom button to match the adapter. With rows left, it
 * shows an at-risk title with the total finding count; otherwise it shows the all-safe state.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.view.View;

import com.velmetor.cleaner.R;

final class RefreshStateRunnable implements Runnable {
    final PrivacyCleanActivity activity;

    RefreshStateRunnable(PrivacyCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.adapter.getItemCount() > 0) {
            this.activity.centerInfo.setText(R.string.feature_clean_state_at_risk);
            this.activity.centerDesc.setText(activity.getString(R.string.feature_clean_found_privacy_issues, this.activity.adapter.getTotalCount()));
            // The clean button shows only when some row is not expandable, because cleanSelected
            // skips expandable rows.
            if (this.activity.adapter.getSelectableCount() > 0) {
                this.activity.bottomButtonLayout.setVisibility(View.VISIBLE);
                this.activity.bottomButtonLayout.setPrimaryText(this.activity.getString(R.string.public_clean));
            } else {
                this.activity.bottomButtonLayout.setVisibility(View.GONE);
            }
            this.activity.nullLayout.setVisibility(View.GONE);
        } else {
            this.activity.centerInfo.setText(R.string.feature_clean_state_all_safe);
            this.activity.bottomButtonLayout.setVisibility(View.GONE);
            this.activity.centerDesc.setText("");
            this.activity.nullLayout.setVisibility(View.VISIBLE);

            // An empty list ends the screen: openResultPage starts the result page and finishes
            // this activity.
            this.activity.openResultPage();
        }
    }
}
