/*
 * Shows the text currently on the system clipboard and lets the user wipe it with one button. On
 * creation it reads the primary clip. When the clip's first item holds non-blank text, the trimmed
 * text is shown with the clean button; otherwise the screen goes straight to the result page,
 * reporting nothing cleaned. The click and title listeners read this activity's clipboardManager
 * and contentView fields and call openResultPage, so onCreate must set those fields before any
 * click.
 */
package com.velmetor.cleaner.feature.tools.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.pelvivel.base.ui.view.BottomButtonLayout;

public class ClipboardCleanActivity extends CommonTitleActivity {

    /**
     * Package-private so ClipboardCleanClickListener can overwrite the clip through it.
     */
    ClipboardManager clipboardManager;
    TextView contentView;
    private BottomButtonLayout bottomButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clipboard_clean);

        initTitle(this.getString(R.string.feature_clipboard_title),
                new ClipboardTitleListener(this));

        contentView = findViewById(R.id.clipboard_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        bottomButton = findViewById(R.id.layout_bottom_btn);
        bottomButton.setPrimaryText(this.getString(R.string.feature_clipboard_clean));

        clipboardManager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = clipboardManager.getPrimaryClip();

        // default no content
        findViewById(R.id.no_clipboard_content).setVisibility(View.VISIBLE);

        // There is something in clipboard
        if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);

            CharSequence ct = item.getText();
            // find content in clipboard
            if ((item != null) && !TextUtils.isEmpty(ct) && !TextUtils.isEmpty(ct.toString().trim())) {
                contentView.setText(ct.toString().trim());
                contentView.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_bottom_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.no_clipboard_content).setVisibility(View.GONE);
            } else { // clipboard empty
                // Reached for an item with null or whitespace-only text; for example "   " is not
                // empty but trims to "", so it lands here rather than being shown.
                openResultPage(false);
            }
        } else {
            openResultPage(false);
        }
        bottomButton.setOnClickListener(new ClipboardCleanClickListener(this));
    }


    /**
     * Puts num_cleaned 1 when cleaned is true and 0 otherwise, then finishes this activity so Back
     * does not return to this screen.
     */
    void openResultPage(boolean cleaned) {
        Intent intent = new Intent(this,
                NewResultPageActivity.class);
        intent.putExtra("come_from", 3);
        intent.putExtra("num_cleaned",
                cleaned ? 1 : 0);

        startActivity(intent);
        finish();
    }
}
