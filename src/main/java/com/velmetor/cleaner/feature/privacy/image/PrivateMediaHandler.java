/*
 * Runs PrivateMediaActivity's UI messages on the thread that created the handler, which is the
 * main thread when it is built as the activity's field. Each of its three codes ends with
 * refreshUi.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.Intent;

import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;

final class PrivateMediaHandler extends  android.os.Handler {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;

    PrivateMediaHandler(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity main) {
        super();
        this.activity = main;
    }

    @Override
    public final void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        if(msg.what == com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity.MSG_SHOW_DIALOG) {
            android.os.Bundle args = msg.getData();
            final String path = args.getString("dir_path");
            String title = args.getString("file_name");
            // The item menu opens only when the message carries a path; the refresh below happens
            // either way.
            if (path != null) {
                activity.showItemMenu(title, path);
            }
            activity.refreshUi();
        } else if(msg.what == com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity.MSG_REFRESH) {
            activity.refreshUi();
        } else if(msg.what == com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity.MSG_FINISH_IF_EMPTY) {
            // After a decryption run the progress dialog is hidden. If no items remain, the result
            // page opens with come_from 6 and this screen finishes, though refreshUi still runs on
            // it afterwards.
            activity.progressDialog.hide();
            if (activity.dataManager.getItems().size() <= 0) {
                Intent intent = new android.content.Intent(activity.getApplicationContext(), NewResultPageActivity.class);
                intent.putExtra("come_from", 6);
                activity.startActivity(intent);
                activity.finish();
            }
            activity.refreshUi();
        }
    }
}
