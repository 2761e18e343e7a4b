/*
 * Shows two check marks and one bottom button whose label and helper text follow two conditions,
 * recomputed on create and on every resume. refreshState records both conditions in
 * package-visible flags that HideSelfClickListener reads to choose its action, so those flags are
 * only current after a refresh. The title's back action is handled by HideSelfTitleListener, and
 * RefreshStateRunnable calls refreshState again after a delayed icon change.
 */
package com.velmetor.cleaner.feature.selfprotect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.base.commons.CommonTitleActivity;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.pelvivel.base.ui.view.BottomButtonLayout;

/**
 * Screen for hiding the launcher icon. It depends on whether the com.quaroza.magichat package is
 * installed and on the icon state that LauncherIconHelper reports.
 */
public class HideSelfActivity extends CommonTitleActivity {

    /**
     * Check mark shown when the com.quaroza.magichat package is installed.
     */
    private ImageView item1Checked;
    /**
     * Check mark shown when LauncherIconHelper.isIconEnabled returns true.
     */
    private ImageView item2Checked;
    /**
     * Read by HideSelfClickListener; set only by refreshState.
     */
    boolean magicHatInstalled = false;
    boolean selfIconEnabled = false;

    private BottomButtonLayout bottomButtonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_self);
        initTitle(getString(R.string.menu_title_hide_icon), new HideSelfTitleListener(this));
        bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        bottomButtonLayout.setPrimaryText(getString(R.string.common_enable));
        bottomButtonLayout.showPrimaryButton();
        bottomButtonLayout.setPrimaryHighlighted(false);
        // The listener is attached to the whole bottom layout; its action depends on the flags
        // refreshState sets.
        bottomButtonLayout.setOnClickListener(new HideSelfClickListener(this));
        item1Checked = findViewById(R.id.item1_checked);
        item2Checked = findViewById(R.id.item2_checked);

        // Runs after both check mark views are found, since refreshState returns early while
        // either is null.
        refreshState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing again on resume picks up an install of the package or an icon change made
        // while this screen was in the background.
        refreshState();
    }

    final void refreshState() {
        // Guards a call before onCreate has found the views, for example from the delayed
        // runnable; the flags then keep their old values.
        if (item1Checked == null || item2Checked == null) {
            return;
        }
        if (PackageUtils.isPackageInstalled(this, "com.quaroza.magichat")) {
            item1Checked.setVisibility(View.VISIBLE);
            magicHatInstalled = true;
        } else {
            item1Checked.setVisibility(View.INVISIBLE);
            magicHatInstalled = false;
        }
        if (LauncherIconHelper.isIconEnabled()) {
            item2Checked.setVisibility(View.VISIBLE);
            selfIconEnabled = true;
        } else {
            item2Checked.setVisibility(View.INVISIBLE);
            selfIconEnabled = false;
        }
        // Only when both conditions hold does the button read "disable" and the description hide;
        // for example installed but not enabled gives "enable" with the description shown.
        if (magicHatInstalled && selfIconEnabled) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButtonLayout.setPrimaryText(getString(R.string.common_disable));
            findViewById(R.id.bottom_desc).setVisibility(View.GONE);
        } else {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButtonLayout.setPrimaryText(getString(R.string.common_enable));
            findViewById(R.id.bottom_desc).setVisibility(View.VISIBLE);
        }
    }

}
