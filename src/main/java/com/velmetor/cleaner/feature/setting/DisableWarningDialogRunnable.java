/*
 * Builds and shows the warning dialog before the device manager is disabled, listing three counts
 * and a path given at construction. Each button gets a listener that reads back this runnable's
 * activity and fields: confirm removes admin, view opens the path, and cancel only dismisses.
 */
package com.velmetor.cleaner.feature.setting;

import androidx.appcompat.app.AlertDialog;

import com.velmetor.cleaner.R;

final class DisableWarningDialogRunnable implements Runnable {
    final int imageCount;
    final int imageVideoCount;
    final int videoCount;
    final String originalPath;
    final SettingsActivity activity;
    /** Show a warning dialog before disabling the device manager. */
    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.warning));
        // Layout is the warning, a blank line, then each label on its own line followed by its
        // value, in the order image, video, image&video, original path.
        builder.setMessage((((((activity.getString(R.string.feature_device_manager_disable_warning) + "\n\n" + activity.getString(R.string.pri_image) + "\n") + imageCount) + "\n" + activity.getString(R.string.pri_video) + "\n") + videoCount) + "\n" + activity.getString(R.string.image) + "&" + activity.getString(R.string.video) + "\n") + imageVideoCount + "\n" + activity.getString(R.string.original_path) + "\n" + originalPath);
        builder.setPositiveButton(activity.getString(R.string.common_disable), new DisableConfirmListener(this));
        builder.setNeutralButton(activity.getString(R.string.click_to_view), new ViewFileListener(this));
        builder.setNegativeButton(activity.getString(R.string.cancel), new CancelDisableListener(this));
        builder.show();
    }

    /**
     * Argument order is image, video, combined count, which differs from the field declaration
     * order.
     */
    DisableWarningDialogRunnable(SettingsActivity settingsActivity, int n, int n2, int n3, String string) {
        activity = settingsActivity;
        imageCount = n;
        videoCount = n2;
        imageVideoCount = n3;
        originalPath = string;
    }
}
