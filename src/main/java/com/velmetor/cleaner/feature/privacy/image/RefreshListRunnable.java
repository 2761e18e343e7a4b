/*
 * Posted by LoadEncryptedDataThread so that refreshUi runs on the UI thread once loading and
 * sorting are done.
 */
package com.velmetor.cleaner.feature.privacy.image;

final class RefreshListRunnable implements Runnable {
    final LoadEncryptedDataThread loader;

    RefreshListRunnable(LoadEncryptedDataThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.refreshUi();
    }
}
