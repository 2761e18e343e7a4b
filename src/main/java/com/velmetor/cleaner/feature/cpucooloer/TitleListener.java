/*
 * Handles the title bar of the cooler screen. Back closes the activity without opening the result
 * page or saving a scan time, and other actions are ignored.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleListener implements CommonTitleLayout.TitleActionListener {
    final CpuCoolerActivity activity;

    TitleListener(CpuCoolerActivity act) {
        activity = act;
    }

    @Override
    public final void onBack() {
    	activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {

    }
}
