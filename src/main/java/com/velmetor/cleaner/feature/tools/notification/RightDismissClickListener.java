/*
 * Dismisses the EditDialog before forwarding the click to its listener. EditDialog.setLeftButton
 * attaches it once the views exist.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.view.View;

final class RightDismissClickListener implements View.OnClickListener {
  final EditDialog dialog;
  final View.OnClickListener listener;

  RightDismissClickListener(EditDialog dialog,
      View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    listener.onClick(v);
  }
}
