/*
 * Screen that collects a feedback message and a contact address and hands them to FeedbackReporter
 * for sending in the background. onCreate inflates the layout and connects the title bar's back
 * action to FeedbackTitleListener and the bottom buttons to onClick. It prefills the address from
 * the saved user email, or from the account name when that is empty, and prefills the message from
 * the EXTRA_CONTENT intent extra. onClick checks the network and non-blank text before submitting,
 * then shows a toast and closes the screen without waiting for the send to finish.
 */
package com.velmetor.cleaner.feature.setting.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.base.commons.CommonTitleActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.AccountUtils;
import com.quaroza.baselib.util.NetworkUtils;
import com.velmetor.cleaner.R;
import com.pelvivel.base.ui.view.BottomButtonLayout;

public class FeedbackActivity extends CommonTitleActivity implements View.OnClickListener {

    /**
     * Intent extra key; a non-empty string under it prefills the message box.
     */
    public static final String EXTRA_CONTENT = "ext_content";

    private EditText contentEdit;
    private EditText emailEdit;
    private BottomButtonLayout bottomLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        initTitle(getString(R.string.feedback), new FeedbackTitleListener(this));
        contentEdit = findViewById(R.id.feedback_content);
        emailEdit = findViewById(R.id.email_content);
        bottomLayout = findViewById(R.id.bottom_button_layout);
        bottomLayout.showLoadingView();
        bottomLayout.setButtonTexts(getString(R.string.clear), getString(R.string.submit));
        bottomLayout.setOnClickListener(this);

        // The saved user email wins; the account name is used only when the saved value is null or
        // empty.
        String mail = AppPreferences.Settings2.Security.getUserEmail();
        if (TextUtils.isEmpty(mail)) {
            mail = AccountUtils.getAccountName();
        }
        emailEdit.setText(mail);

        // A null intent, or a missing or empty extra, leaves the message box with whatever text
        // the layout gives it.
        Intent i = getIntent();
        if (i != null) {
            String text = i.getStringExtra(EXTRA_CONTENT);
            if (!TextUtils.isEmpty(text)) {
                contentEdit.setText(text);
            }
        }

        // Stops the soft keyboard from opening by itself when the screen first appears.
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Repeats the view setup from onCreate without the intent prefill or the keyboard mode;
     * calling it again installs a new title listener and overwrites the email field with the
     * looked-up address.
     */
    private void initViews() {
        initTitle(getString(R.string.feedback), new FeedbackTitleListener(this));
        contentEdit = findViewById(R.id.feedback_content);
        emailEdit = findViewById(R.id.email_content);
        bottomLayout = findViewById(R.id.bottom_button_layout);
        bottomLayout.showLoadingView();
        bottomLayout.setButtonTexts(getString(R.string.clear), getString(R.string.submit));
        bottomLayout.setOnClickListener(this);

        String mail = AppPreferences.Settings2.Security.getUserEmail();
        if (TextUtils.isEmpty(mail)) {
            mail = AccountUtils.getAccountName();
        }
        emailEdit.setText(mail);
    }

    @Override
    public void onClick(View v) {
        // The right button (submit) sends the message and the left one (clear) clears it.
        if(v.getId() == R.id.right_button) {
            // The network is checked first, so with no connection the user sees the network
            // message even if the text is also blank.
            if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // Trimming is only for this check; the untrimmed text is what gets sent, so "  hi
                // " passes and goes out with its spaces.
                if (contentEdit.getText().toString().trim().length() > 0) {
                    String content = contentEdit.getText().toString();
                    // This only posts a background task and returns, so the success toast means
                    // the message was queued, not delivered.
                    FeedbackReporter.submitFeedback(this, emailEdit.getText().toString(), content);
                    Window window = this.getWindow();
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.success),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.feedback_no_context),
                            Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.feedback_forget_internet),
                        Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == R.id.left_button){
            // Clear empties only the message; the contact address is kept.
            contentEdit.setText("");
        }
    }

    /**
     * Sends the given text with the current address, without the network and blank-text checks
     * that onClick makes.
     */
    private void sendFeedback(String content) {
        FeedbackReporter.submitFeedback(this, emailEdit.getText().toString(), content);
    }

}
