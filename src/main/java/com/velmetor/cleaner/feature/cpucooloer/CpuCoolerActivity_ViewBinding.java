/*
 * Fills the activity's three view fields from a source view, looking each one up by id and type,
 * and sets them back to null on unbind. Each instance binds one target once.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetor.cleaner.R;
import com.pelvivel.base.ui.view.CommonTitleLayout;

public class CpuCoolerActivity_ViewBinding implements Unbinder {
  private CpuCoolerActivity target;

  @UiThread
  private CpuCoolerActivity_ViewBinding(CpuCoolerActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpuCoolerActivity_ViewBinding(CpuCoolerActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleLayout'", CommonTitleLayout.class);
    target.mTvCpuTemp = Utils.findRequiredViewAsType(source, R.id.cpu_cooler_temp, "field 'mTvCpuTemp'", TextView.class);
    target.mTvScanningStatus = Utils.findRequiredViewAsType(source, R.id.cpu_cooler_tips, "field 'mTvScanningStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuCoolerActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTvCpuTemp = null;
    target.mTvScanningStatus = null;
  }
}
