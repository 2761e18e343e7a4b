/*
 * A full-screen transparent dialog with one text field and two buttons, used to edit a title.
 * Callers first store the text and listeners through setTitle, setRightButton and setLeftButton,
 * then call showInActivity, which inflates the layout, looks up the views and applies whatever was
 * stored. Setters called after that also update the live views. When shown this way, the right
 * button runs SaveTitleClickListener and the left button dismisses the dialog and forwards the
 * click.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velmetor.cleaner.R;

/**
 * Modify Custom Title Dialog
 */

public final class EditDialog extends AlertDialog {

  private CharSequence titleText;
  private CharSequence rightText;
  private CharSequence leftText;
  View.OnClickListener rightClickListener;
  View.OnClickListener leftClickListener;
  EditText editText;
  private TextView leftButton;
  private TextView rightButton;

  /**
   * Dims whatever lies behind the dialog to half strength, using the dialog's own window
   * attributes.
   */
  protected EditDialog(Context ctx) {
    super(ctx, R.style.Transparent_Fullscreen);
    WindowManager.LayoutParams p = getWindow().getAttributes();
    p.dimAmount = 0.5f;
    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    getWindow().setAttributes(p);
  }

  /**
   * Does nothing if the activity is already finishing. The views exist only after setContentView
   * here, so the view fields stay null until this runs, and setters called before it only record
   * their values.
   */
  public void showInActivity(Activity a) {
    if (a.isFinishing()) {
      return;
    }
    show();
    setCancelable(false);
    setContentView(R.layout.edit_dialog_layout);
    leftButton = findViewById(R.id.left_button);
    rightButton = findViewById(R.id.right_button);
    editText = findViewById(R.id.edit_text);
    if (titleText != null) {
      editText.setText(titleText);
    }

    if (rightText != null) {
      rightButton.setText(rightText);
    }
    if (rightClickListener != null) {
      // The right button is wired only if a listener was stored; otherwise it keeps the layout's
      // default behaviour.
      rightButton.setOnClickListener(new SaveTitleClickListener(this));
    }

    if (leftText != null) {
      leftButton.setText(leftText);
    }
    if (leftClickListener != null) {
      leftButton.setOnClickListener(new LeftButtonClickListener(this));
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    if (editText != null) {
      editText.setText(title);
    }
    titleText = title;
  }

  public void setRightButton(CharSequence text, View.OnClickListener listener) {
    if (rightButton != null) {
      rightButton.setText(text);
      // Once the views exist, the right button gets a LeftDismissClickListener instead of the
      // title-saving handler that showInActivity installs. That listener dismisses the dialog and
      // then calls the given listener.
      rightButton.setOnClickListener(new LeftDismissClickListener(this, listener));
    }
    rightText = text;
    rightClickListener = listener;
  }

  public void setLeftButton(CharSequence text, View.OnClickListener listener) {
    if (leftButton != null) {
      leftButton.setText(text);
      leftButton.setOnClickListener(new RightDismissClickListener(this, listener));
    }
    leftText = text;
    leftClickListener = listener;
  }


  @Override
  public void show() {
    try {
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
    }catch (Exception e){

    }
  }

  /**
   * Dismissing here lets the back key close the dialog even though showInActivity turns cancelling
   * off.
   */
  @Override
  public void onBackPressed() {
    dismiss();
  }

}
