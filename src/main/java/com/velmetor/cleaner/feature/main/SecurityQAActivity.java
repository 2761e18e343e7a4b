/*
 * Screen that either stores a security question with its answer and an email, or checks a typed
 * answer against the stored one, chosen by the type extra. In set mode it also opens a PIN screen
 * on top: new PIN setup if none exists, otherwise PIN entry. In verify mode a correct answer opens
 * SetNewPinActivity and closes this screen. The answer is kept only as an MD5 hash of its trimmed
 * text, and verification hashes trimmed input the same way. All values are kept in
 * AppPreferences.Settings2.Security.
 */
package com.velmetor.cleaner.feature.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.AccountUtils;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.EntryPinActivity;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

public class SecurityQAActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_SET = 1;
    public static final int TYPE_VERIFY = 2;


    private int type;
    private CommonTitleLayout titleLayout;
    private BottomButtonLayout bottomButtonLayout;
    private EditText answerInput;
    private EditText questionInput;
    private EditText emailInput;
    private TextView questionText;
    private TextView promptText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_qa_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Intent intent = getIntent();
        // A missing extra means TYPE_SET; any value other than 1 or 2 gets the verify title but
        // neither mode's view setup, and the OK button treats it as verify.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_SET);
        setupViews();
    }

    private void setupViews() {
        titleLayout = findViewById(R.id.title_layout);
        if (type == TYPE_SET) {
            titleLayout.setTitle(getString(R.string.set_security_qa_title));

            // The PIN screen is started at once, on top of this one, before the rest of the views
            // are set up.
            if (!PinManager.hasPin()) {
                Intent intent = new Intent(getApplicationContext(), SetNewPinActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), EntryPinActivity.class);
                startActivity(intent);
            }
        } else {
            titleLayout.setTitle(getString(R.string.verify_security_question));
        }

        titleLayout.setActionListener(new SecurityQATitleListener(this));

        bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        bottomButtonLayout.showLoadingView();
        bottomButtonLayout.setButtonTexts(getString(R.string.cancel), getString(R.string.common_ok));
        // The listener switches on the clicked view's id: right_button is OK, left_button is
        // cancel.
        bottomButtonLayout.setOnClickListener(new BottomButtonClickListener());

        answerInput = findViewById(R.id.et_answer);
        questionInput = findViewById(R.id.et_question);
        emailInput = findViewById(R.id.email_content);
        questionText = findViewById(R.id.user_question);
        promptText = findViewById(R.id.tv_prompt);
        if (type == TYPE_SET) {
            questionInput.setVisibility(View.VISIBLE);
            questionText.setVisibility(View.GONE);
            String usedEmail = AppPreferences.Settings2.Security.getUserEmail();
            // Prefills the saved email, or the account name from AccountUtils when none is saved.
            if (TextUtils.isEmpty(usedEmail)) {

                usedEmail = AccountUtils.getAccountName();
            }
            emailInput.setText(usedEmail);
            promptText.setText(getString(R.string.set_security_qa_desc));
        } else if (type == TYPE_VERIFY) {
            promptText.setText(getString(R.string.verify_security_question_notice));
            questionInput.setVisibility(View.GONE);
            questionText.setVisibility(View.VISIBLE);
            emailInput.setVisibility(View.GONE);
            // With no saved question there is nothing to verify, so a toast is shown and the
            // screen finishes while still in onCreate.
            if (TextUtils.isEmpty(AppPreferences.Settings2.Security.getPsdQuestion())) {
                Toast.makeText(this, getString(R.string.you_did_not_setup_question), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                String question = AppPreferences.Settings2.Security.getPsdQuestion();
                questionText.setText(question);
            }
        }
    }

    /**
     * Shown after a successful save; the dialog's one button is handled by
     * SecurityQADialogListener with this activity.
     */
    private void showSuccessDialog() {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.success));
        builder.setMessage(getString(R.string.password_question_notice));
        builder.setPositiveButton(getString(R.string.i_know), new SecurityQADialogListener(this));
        dialog = builder.create();
        dialog.show();
    }

    final class BottomButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.right_button:
                    final String answer = answerInput.getText().toString();
                    if (type == TYPE_SET) {
                        final String question = questionInput.getText().toString();
                        // Question is checked before answer, so with both empty only the question
                        // prompt shows; these checks use the untrimmed text, while the saved
                        // values are trimmed.
                        if (TextUtils.isEmpty(question)) {
                            Toast.makeText(SecurityQAActivity.this, getString(R.string.input_password_question), Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(answer)) {
                            Toast.makeText(SecurityQAActivity.this, getString(R.string.input_password_answer), Toast.LENGTH_SHORT).show();
                        } else {
                            AppPreferences.Settings2.Security.setPsdQuestion(question.trim());
                            // Only the hash of the trimmed answer is stored; verification hashes
                            // the same way, so " Blue " set and "Blue" typed later match, but
                            // "blue" does not.
                            AppPreferences.Settings2.Security.setPsdAnswer(Md5Utils.md5(answer.trim()));
                            // The email is saved as typed, without trimming.
                            AppPreferences.Settings2.Security.setUserEmail(emailInput.getText().toString());
                            Logger.log("PINx", "Set up Secure QA success");
                            showSuccessDialog();
                        }
                    } else {
                        // verify
                        final String storedAnswer = AppPreferences.Settings2.Security.getPsdAnswer();

                        // Fails when either side is empty, so an unset answer never verifies;
                        // otherwise the trimmed stored hash must equal the hash of the trimmed
                        // input.
                        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(storedAnswer) || !storedAnswer.trim().equals(Md5Utils.md5(answer.trim()))) {
                            // show error
                            Logger.log("PINx", "Verify Secure QA failed");
                            Toast.makeText(SecurityQAActivity.this, getString(R.string.the_answer_is_incorrect), Toast.LENGTH_SHORT).show();
                        } else {
                            // 前往设置密码
                            Intent intent = new Intent(getApplicationContext(), SetNewPinActivity.class);
                            // Success leads straight to choosing a new PIN, and finish() keeps
                            // back navigation from returning here.
                            startActivity(intent);
                            Logger.log("PINx", "Verify Secure QA success");
                            finish();
                        }
                    }
                    break;
                case R.id.left_button:
                    // Cancel closes the screen without saving anything.
                    finish();
                    break;
            }
        }
    }
}
