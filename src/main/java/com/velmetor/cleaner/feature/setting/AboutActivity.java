package com.velmetor.cleaner.feature.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;

public class AboutActivity extends CommonTitleActivity {
    private TextView versionInfoView;
    /**
     * Stays empty if the package lookup fails, so the version view then shows an empty string.
     */
    private String versionName = "";
    /**
     * Counts taps for this activity instance only; it starts again from zero on recreation.
     */
    private int copyRightClickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.about_activity);
        initTitle(getString(R.string.setting_about), new AboutTitleCallback(this));
        PackageManager packageManager = getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            // Looked up for this app's own package name with no flags; the value is trimmed before
            // display.
            versionName = packageInfo.versionName.trim();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        bindVersionView();
    }

    private void bindVersionView() {
        versionInfoView = findViewById(R.id.versioninfo);
        versionInfoView.setText(versionName);
        // Needs versionInfoView to be set first, which is why the view is looked up in this same
        // method.
        versionInfoView.setOnLongClickListener(new NativeAdLongClickListener(this));
    }

    /**
     * Public and taking a View, matching the signature needed for a click handler wired from a
     * layout.
     */
    public void onClick_CopyRight(View view) {
        copyRightClickCount++;
        // The check is strictly greater than 10, so the eleventh tap opens the log screen and the
        // count resets to zero for the next round.
        if (copyRightClickCount > 10) {
            //显示log
            Intent intent = new Intent(this, LogActivity.class);
            startActivity(intent);
            copyRightClickCount = 0;
        }
    }
}
