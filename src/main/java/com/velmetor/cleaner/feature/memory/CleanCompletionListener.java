/*
 * Listener used for CLEAN_AND_EXIT_ACTION starts: onCleanFinished stops the owning service five
 * seconds later, and every other callback does nothing.
 */
package com.velmetor.cleaner.feature.memory;

import android.os.Handler;

import java.util.List;

final class CleanCompletionListener implements BoostService.BoostListener {

    final BoostService service;

    CleanCompletionListener(final BoostService service) {
        this.service = service;
    }

    @Override
    public final void onScanStart() {

    }

    @Override
    public final void onProgress(int progress, int max) {

    }

    @Override
    public final void onScanFinished(List<AppMemoryInfo> result) {

    }

    @Override
    public final void onCleanStart() {

    }

    @Override
    public final void onCleanFinished() {
        // new Handler() binds to the calling thread's Looper, which is the UI thread when this is
        // reached from onPostExecute.
        Handler handler = new Handler();
        handler.postDelayed(new StopServiceTask(this), 5000);
    }

}
