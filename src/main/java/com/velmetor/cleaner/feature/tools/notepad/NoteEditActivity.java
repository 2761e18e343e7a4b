/*
 * Edits a single note, new or existing, and saves it when the screen pauses. The note's id, text
 * and modified time arrive as intent extras, with id -1 marking a new note. onPause inserts or
 * updates through NoteDao and records the stored id and text so later pauses stay in step. A
 * self-reposting task rescans the text every second for a URL and switches the bottom bar between
 * one copy button and copy-plus-open buttons, while a clipboard listener shows a toast on copies.
 * The saved flag, set by the delete dialog, stops onPause from writing the note back after
 * deletion.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.pelvivel.base.ui.view.BottomButtonLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoteEditActivity extends CommonTitleActivity {

    /**
     * Bound to the thread that creates the activity; runs UrlCheckTask, and onDestroy clears all
     * its pending posts.
     */
    private Handler handler = new Handler();

    EditText contentEdit;
    /**
     * Text last known to be in the store; onPause compares against it to decide whether an update
     * is needed.
     */
    private String originalContent;
    /**
     * Stays -1 until the note exists in the store; onPause copies the id from the note after a
     * successful insert.
     */
    int noteId;
    private boolean isNew;
    /**
     * Set by DeleteConfirmListener; while true, onPause saves nothing.
     */
    boolean saved;

    /**
     * Last URL found by updateUrlButtons, or null; onClick_Search opens it.
     */
    private String detectedUrl;

    ClipboardManager clipboardManager;

    private BottomButtonLayout bottomButton;

    private ClipboardManager.OnPrimaryClipChangedListener clipListener =
            new ClipChangedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_edit);

        contentEdit = findViewById(R.id.edit_content);

        Intent intent = getIntent();
        // With no id extra, as when opened from the list's add action, the id stays -1 and the
        // note counts as new.
        noteId = intent.getIntExtra("id", -1);
        originalContent = intent.getStringExtra("content");
        isNew = (noteId == -1);
        // A new note comes with no mtime extra, so the title shows the current time.
        long mtime = intent.getLongExtra("mtime", System.currentTimeMillis());

        contentEdit.setText(originalContent);
        // Puts the cursor after the last character, for example at 12 for a 12-char note; empty
        // notes and notes of 400 or more chars keep the default cursor position.
        if (!TextUtils.isEmpty(originalContent) && (originalContent.length() < 400)) {
            contentEdit.setSelection(originalContent.length());
        }
        CharSequence timeStr = DateUtils.getRelativeDateTimeString(this, mtime,
                DateUtils.DAY_IN_MILLIS,
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL);
        initTitle(timeStr.toString(), new NoteEditTitleListener(this));

        // Only a stored note gets the delete icon, whose action NoteEditTitleListener turns into
        // the delete dialog.
        if (!isNew) {
            setMenuIcon(R.drawable.ic_menu_del_white);
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Registered after clipboardManager is assigned, because the listener checks that field;
        // it is removed in onDestroy.
        clipboardManager.addPrimaryClipChangedListener(clipListener);

        bottomButton = findViewById(R.id.layout_bottom_btn);
        bottomButton.setOnClickListener(new NoteEditClickListener(this));

        // Starts the URL check at once; the task keeps reposting itself until onDestroy.
        handler.post(new UrlCheckTask());
    }

    // Re-checks the note text for a URL once per second
    private final class UrlCheckTask implements Runnable {
        @Override
        public final void run() {
            updateUrlButtons();
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Scans the current text with findUrl. With no URL, the bar shows a single copy button. With a
     * URL, it shows copy and open, which NoteEditClickListener maps to the left and right button
     * ids.
     */
    private void updateUrlButtons() {
        String content = contentEdit.getText().toString();
        String url = findUrl(content);
        if (TextUtils.isEmpty(url)) {
            // no url
            detectedUrl = null;
            bottomButton.showPrimaryButton();
            bottomButton.setPrimaryText(getString(R.string.copy));
        } else {
            detectedUrl = url;
            bottomButton.showLoadingView();
            bottomButton.setButtonTexts(getString(R.string.copy), getString(R.string.open_url));
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post, which ends the URL check loop; without it the
        // task would keep running against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saving on every pause covers Back, leaving the app, and opening the browser from
        // onClick_Search.
        super.onPause();
        if (!saved) {
            String content = contentEdit.getText().toString();
            Note note = new Note();
            // A new note is inserted whatever its text, including empty text.
            if (noteId == -1) {
                note.content = content;
                // Once stored, the note is edited in place, so a later pause does not add it again.
                if (NoteDao.getInstance().insertNote(note)) {
                    noteId = note.id;
                    originalContent = content;
                }
            } else if ((originalContent != null) && !originalContent.equals(content)) {
                note.id = noteId;
                note.content = content;
                // Compared against the stored text, so an edit back to an earlier one is stored too.
                if (NoteDao.getInstance().updateNote(note)) {
                    originalContent = content;
                }
            }
        }
    }

    private void registerClipListener() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    private void unregisterClipListener() {
        clipboardManager.removePrimaryClipChangedListener(clipListener);
    }

    /**
     * Does nothing when no URL was detected. Otherwise it opens the URL in PrivateBrowserActivity,
     * which pauses this screen and so saves the note first.
     */
    public void onClick_Search(View view) {
        if (!TextUtils.isEmpty(detectedUrl)) {
            Intent intent = new Intent(this, PrivateBrowserActivity.class);
            intent.putExtra("url", detectedUrl);
            startActivity(intent);
            AnalyticsTracker.getInstance().logFields("feature", "notes_detail", "search_url");
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    private static boolean isUrl(String text) {
        String url = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+$";
        Pattern pat = Pattern.compile(url);
        Matcher matcher = pat.matcher(text);
        return ((matcher != null) && matcher.find());
    }

    private static String findUrl(String clip) {
        String url = "((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
        Pattern pat = Pattern.compile(url);
        Matcher matcher = pat.matcher(clip);
        return ((matcher != null) && matcher.find()) ? matcher.group() : null;
    }

    /**
     * OK leads to DeleteConfirmListener and Cancel to CancelListener.
     */
    void showDeleteDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);

        ad.setTitle(getString(R.string.warning));
        ad.setMessage(getString(R.string.feature_notes_delete_warning));
        ad.setPositiveButton(getString(R.string.common_ok), new DeleteConfirmListener(this));
        ad.setNegativeButton(getString(R.string.cancel), new CancelListener(this));

        ad.show();
    }
}
