/*
 * Moves the fragment's storage arc up by one on each UI-thread tick until it reaches the truncated
 * target, so 75.4 stops at 75, then cancels the fragment's current storeTimer.
 */
package com.velmetor.cleaner.feature.main.view;

import com.velmetor.cleaner.view.ArcProgress;

final class StoreProgressTick implements Runnable {
   final StoreProgressTimerTask task;

   StoreProgressTick(StoreProgressTimerTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      if (this.task.homeFragment.storeArc.getProgress() >= (int)this.task.targetProgress) {
         this.task.homeFragment.storeTimer.cancel();
      } else {
         ArcProgress arc = this.task.homeFragment.storeArc;
         arc.setProgress(arc.getProgress() + 1);
      }

   }
}
