/*
 * Binds JunkCleanActivity's annotated view fields through Butter Knife. Each view is looked up
 * from a root view and assigned to the activity field, and the lookup throws an exception naming
 * the field when a required view is missing or of the wrong type. The constructor also wires the
 * clean button's click to a listener built with this binding and the target. unbind nulls every
 * bound field, removes that click listener and refuses a second call.
 */
package com.velmetor.cleaner.feature.junk;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.view.NumView;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

public class JunkCleanActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is what makes a repeated unbind throw.
   */
  private JunkCleanActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View clearButtonView;

  @UiThread
  private JunkCleanActivity_ViewBinding(JunkCleanActivity activity) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public JunkCleanActivity_ViewBinding(JunkCleanActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleLayout'", CommonTitleLayout.class);
    target.mJunkScanLayout = Utils.findRequiredView(source, R.id.junk_scan_layout, "field 'mJunkScanLayout'");
    target.mJunkCleanLayout = Utils.findRequiredView(source, R.id.junk_clean_layout, "field 'mJunkCleanLayout'");
    target.mJunkCleaningLayout = Utils.findRequiredView(source, R.id.junk_cleaning_layout, "field 'mJunkCleaningLayout'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
    target.mNumViewSize = Utils.findRequiredViewAsType(source, R.id.junk_scanout_size, "field 'mNumViewSize'", NumView.class);
    target.mNumViewScanSize = Utils.findRequiredViewAsType(source, R.id.junk_scanning_size, "field 'mNumViewScanSize'", NumView.class);
    target.mTvScanningPath = Utils.findRequiredViewAsType(source, R.id.junk_scanning_path, "field 'mTvScanningPath'", TextView.class);
    target.mProgressBarLayout = Utils.findRequiredView(source, R.id.junk_scanning_progress, "field 'mProgressBarLayout'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.junk_scanning_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarText = Utils.findRequiredViewAsType(source, R.id.progressBarText, "field 'mProgressBarText'", TextView.class);
    target.mJunkListView = Utils.findRequiredViewAsType(source, R.id.junk_data_recyclerview, "field 'mJunkListView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.clean_button, "field 'mCleanButton' and method 'onClickClear'");
    // Checks that the found view really is a BottomButtonLayout before assigning it.
    target.mCleanButton = Utils.castView(view, R.id.clean_button, "field 'mCleanButton'", BottomButtonLayout.class);
    clearButtonView = view;
    // The listener receives both this binding and the target; clicks reach onClickClear through
    // it.
    view.setOnClickListener(new JunkClearClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails fast instead of nulling fields
    // again.
    this.target = null;

    target.mTitleLayout = null;
    target.mJunkScanLayout = null;
    target.mJunkCleanLayout = null;
    target.mJunkCleaningLayout = null;
    target.mHeader = null;
    target.mNumViewSize = null;
    target.mNumViewScanSize = null;
    target.mTvScanningPath = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mProgressBarText = null;
    target.mJunkListView = null;
    target.mCleanButton = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
