/*
 * Moves the fragment's process arc up by one on each UI-thread tick until it reaches the truncated
 * target, so 67.9 stops at 67, then cancels the fragment's current cpuTimer.
 */
package com.velmetor.cleaner.feature.main.view;

import com.velmetor.cleaner.view.ArcProgress;

final class CpuProgressTick implements Runnable {
   final CpuProgressTimerTask task;

   CpuProgressTick(CpuProgressTimerTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      if (this.task.homeFragment.processArc.getProgress() >= (int)this.task.targetProgress) {
         this.task.homeFragment.cpuTimer.cancel();
      } else {
         ArcProgress arc = this.task.homeFragment.processArc;
         arc.setProgress(arc.getProgress() + 1);
      }

   }
}
