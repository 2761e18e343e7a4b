/*
 * Dismisses the EditDialog and then forwards the click to the listener it was built with.
 * EditDialog.setRightButton attaches it once the views exist.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.view.View;

final class LeftDismissClickListener implements View.OnClickListener {
  final EditDialog dialog;
  final View.OnClickListener listener;

  LeftDismissClickListener(EditDialog dialog,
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
