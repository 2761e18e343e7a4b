package com.base.commons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velmetor.cleaner.R;

/**
 * Dialog with a title and a negative and a positive button. attachActivity shows it; title and
 * buttons may be set before or after. Either button runs its listener and closes the dialog.
 */
public class CommonDialog extends Dialog {
    private TextView titleView;
    private Button negativeButton;
    private Button positiveButton;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_layout);
        titleView = findViewById(R.id.dialog_title);
        negativeButton = findViewById(R.id.dialog_negative);
        positiveButton = findViewById(R.id.dialog_positive);
    }

    /**
     * Shows the dialog over the activity, unless it is already finishing.
     */
    public void attachActivity(Activity activity) {
        setOwnerActivity(activity);
        if (!activity.isFinishing()) {
            show();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new ButtonClickListener(this, listener));
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new ButtonClickListener(this, listener));
    }

    private static final class ButtonClickListener implements View.OnClickListener {
        final CommonDialog dialog;
        final View.OnClickListener listener;

        ButtonClickListener(CommonDialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public final void onClick(View v) {
            listener.onClick(v);
            dialog.dismiss();
        }
    }
}
