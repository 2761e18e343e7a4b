/*
 * Fires on cpuTimer's background thread and hands each tick to the UI thread as a CpuProgressTick,
 * because views must be changed there; targetProgress is the used-memory percentage.
 */
package com.velmetor.cleaner.feature.main.view;

import java.util.TimerTask;

final class CpuProgressTimerTask extends TimerTask {
    final HomeFragment homeFragment;

    final double targetProgress;

    CpuProgressTimerTask(HomeFragment homeFragment, double targetProgress) {
        super();
        this.homeFragment = homeFragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public final void run() {
        homeFragment.activity.runOnUiThread(new CpuProgressTick(this));
    }
}
