/*
 * Shows the home screen's red dot view; updateRedDot posts it to the UI thread when the monitor
 * reports a count above zero.
 */
package com.velmetor.cleaner.feature.main.view;

import android.view.View;

import com.velmetor.cleaner.R;

final class ShowRedDotTask implements Runnable {
   final HomeFragment homeFragment;

   ShowRedDotTask(HomeFragment homeFragment) {
      this.homeFragment = homeFragment;
   }

   @Override
   public final void run() {
      this.homeFragment.findViewById(R.id.main_red_dot).setVisibility(View.VISIBLE);
   }
}
