/*
 * Right-button handler of EditDialog that validates the entered text and saves it as the custom
 * notification title.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class SaveTitleClickListener implements View.OnClickListener {
  final EditDialog dialog;

  SaveTitleClickListener(EditDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {

    if (dialog.editText != null && dialog.editText.getText() != null) {
      String text = dialog.editText.getText().toString();
      // The text must be non-empty and contain '#'. The first '#' becomes '0' before storing, so
      // "Hello #" is saved as "Hello 0". On success it logs an analytics event, shows a success
      // toast and dismisses the dialog.
      if (!TextUtils.isEmpty(text) && text.contains("#")) {
        AppPreferences.Settings2.Notification
            .setCustomTitle(text.replaceFirst("#", "0"));

        AnalyticsTracker.getInstance().logFields("feature","notification_protect","save_custom_title");
        Toast.makeText(NuoApplication.getAppContext(),
            dialog.getContext().getString(R.string.success),
            Toast.LENGTH_LONG)
            .show();
        dialog.dismiss();
      } else {
        Toast.makeText(NuoApplication.getAppContext(),
            dialog.getContext().getString(R.string.notification_switch_setting_custom_title_faild_toast),
            Toast.LENGTH_LONG)
            .show();
        // On failure the dialog stays open and the tips text turns red. The early return keeps the
        // caller's listener from running.
        TextView tips = dialog.findViewById(R.id.tips);
        tips.setTextColor(dialog.getContext().getResources().getColor(R.color.heavy_red));
        return;
      }
    }

    // Reached after a successful save, or when the edit field or its text is null. In either case
    // the caller's rightClickListener runs.
    dialog.rightClickListener.onClick(v);
  }
}
