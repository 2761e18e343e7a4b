/*
 * Runs on the UI thread after HideThread has gone through every item; count is the number of files
 * the vault accepted, which can be fewer than were checked.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.Intent;

import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;

/**
 * Opens the result page with the number of hidden files and closes the picker.
 */
final class HideDoneRunnable implements Runnable {
    final SelectMediaActivity activity;
    final int count;

    HideDoneRunnable(SelectMediaActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void run() {
        // The dialog shown by hideSelected is closed before the picker finishes.
        activity.progressDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), NewResultPageActivity.class);
        // An image picker reports FROM_ENCRYPT_ONE and a video picker FROM_ENCRYPT_TWO.
        intent.putExtra(NewResultPageActivity.COME_FROM_KEY, activity.isImage
                ? NewResultPageActivity.FROM_ENCRYPT_ONE : NewResultPageActivity.FROM_ENCRYPT_TWO);
        intent.putExtra(NewResultPageActivity.NUM_ENCRYPT_KEY, count);
        activity.startActivity(intent);
        // SelectMediaActivity overrides finish, so this also hands the caller the files still
        // listed, as remain_list.
        activity.finish();
    }
}
