/*
 * Routes PrivateMediaActivity's title bar actions. Back goes through onBackPressed, so the adapter
 * can still intercept it; select-all toggles the whole selection; sort reorders the adapter by
 * date.
 */
package com.velmetor.cleaner.feature.privacy.image;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleActionHandler implements CommonTitleLayout.TitleActionListener {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;

    TitleActionHandler(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.onBackPressed();
    }

    @Override
    public final void onAction(com.pelvivel.base.ui.view.CommonTitleLayout.TitleAction action) {
        if(action == com.pelvivel.base.ui.view.CommonTitleLayout.TitleAction.SELECT_ALL) {
            // Example: with 6 of 6 items selected, every selection is cleared; with 4 of 6
            // selected, all are selected. Either branch then redraws through refreshUi.
            if(activity.dataManager.getItems().size() == activity.dataManager.getSelectedItems().size()) {
                activity.dataManager.selectAll(false);
                activity.refreshUi();
            } else {
                activity.dataManager.selectAll(true);
                activity.refreshUi();
            }
        } else if(action == com.pelvivel.base.ui.view.CommonTitleLayout.TitleAction.SORT) {
            if (activity.adapter != null) {
                // Sorting is skipped on an empty list, and the adapter is notified directly rather
                // than through refreshUi.
                if (activity.dataManager.getItems().size() > 0) {
                    activity.adapter.sortByDate();
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
