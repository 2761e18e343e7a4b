/*
 * Left-button handler set by EditDialog.showInActivity. It dismisses the dialog first, then
 * forwards the click to the stored leftClickListener.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {
  final EditDialog dialog;

  LeftButtonClickListener(EditDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.leftClickListener.onClick(v);
  }
}
