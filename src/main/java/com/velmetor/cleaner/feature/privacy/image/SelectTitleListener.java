/*
 * Handles the picker's title bar: back goes through the activity's own back handling, and the
 * select-all action toggles the whole selection.
 */
package com.velmetor.cleaner.feature.privacy.image;

import com.pelvivel.base.ui.view.CommonTitleLayout;

/**
 * The picker's title bar: back, and the select-all toggle.
 */
final class SelectTitleListener implements CommonTitleLayout.TitleActionListener {
    final SelectMediaActivity activity;

    SelectTitleListener(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.onBackPressed();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
        if (action == CommonTitleLayout.TitleAction.SELECT_ALL) {
            // If all items are checked, the toggle clears them, otherwise it checks all: 3 of 10
            // becomes 10 of 10, and 10 of 10 becomes 0. An empty list counts as all checked.
            boolean all = activity.dataManager.getSelectedItems().size() == activity.dataManager.getItems().size();
            activity.dataManager.selectAll(!all);
            activity.refreshUi();
        }
    }
}
