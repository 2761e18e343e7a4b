/*
 * Click handler that does nothing; the rate card uses it for its "not now" button.
 */
package com.velmetor.cleaner.feature.main.view;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
   final HomeFragment homeFragment;

   NoOpClickListener(HomeFragment homeFragment) {
      this.homeFragment = homeFragment;
   }

   @Override
   public final void onClick(View view) {
   }
}
