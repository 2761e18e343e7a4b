/*
 * Lock screen placed over a locked app until a PIN or fingerprint is accepted. It extends
 * BasePinActivity, takes the locked package from the launchPkgName extra to show its label and
 * icon, and hands PIN and fingerprint results to AppGatePinCallback. With ads on, an
 * AdViewController fills ad_layout and AppGateAdCallback reacts to it; with ads off, the sponsor
 * entry may appear instead. Fingerprint listening follows onResume and onPause, back leads home,
 * and onDestroy counts the showing, preloads the next ad and releases the controller.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.config.ad.AdConfig;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.AppLabelCache;
import com.quaroza.baselib.util.NetworkUtils;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.ads.cache.AdViewController;
import com.velmetor.cleaner.feature.pin.activity.BasePinActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

public class AppGateActivity extends BasePinActivity {

    /**
     * Null when ads are switched off; RetryAdRunnable and onDestroy both check for that.
     */
    AdViewController adManager = null;
    ImageView iconView;
    /**
     * Package of the locked app; AppGatePinCallback hands it to AppGateManager when the gate is
     * unlocked.
     */
    String launchPkgName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setMode(2);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags|=WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // A missing extra gives null, which the analytics label renders as "[null]" and which
        // selects the generic prompt instead of an app label.
        launchPkgName=getIntent().getStringExtra("launchPkgName");
        
        AnalyticsTracker.getInstance().logFields("feature", "applock_show", "["+ launchPkgName +"]");


        iconView=findViewById(R.id.opening_app_icon);
        if(TextUtils.isEmpty(launchPkgName)) showMessage(getString(R.string.input_password_short));
        else{
            showMessage(AppLabelCache.getInstance().getLabel(launchPkgName));
            // With no package info, the icon view keeps the image the layout set.
            PackageInfo info= PackageUtils.getPackageInfo(this,launchPkgName);
            if(info!=null){
                iconView.setImageDrawable(info.applicationInfo.loadIcon(getPackageManager()));
            }
        }

        // Unlock outcomes go to AppGatePinCallback, which records the package as unlocked and
        // finishes this activity.
        setStateListener(new AppGatePinCallback(this));
        if(AdConfig.Switches.isAdEnabled()){
            adManager=new AdViewController();
            adManager.setCallback(new AppGateAdCallback(this));
            LinearLayout adContainer=findViewById(R.id.ad_layout);
            // Slot 3 is the same one preloaded in onDestroy; once the ad view is ready,
            // AppGateAdCallback hides the icon and the sponsor entry.
            adManager.loadAd(3,adContainer);
        }else{
            updateSponsorEntrance(true);
        }

        AnalyticsTracker.FeaturePageView.logFeature("app_gate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fingerprint listening is on only between onResume and onPause.
        enableFingerprint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disableFingerprint();
    }

    private void initPinViewFromIntent() {

        if (AdConfig.Switches.isAdEnabled()) {
            adManager=new AdViewController();
            adManager.setCallback(new AppGateAdCallback(this));
            LinearLayout adContainer = findViewById(
                    R.id.ad_layout);
            adManager.loadAd(3,
                    adContainer);
        }else{
            updateSponsorEntrance(true);
        }
    }

    private void initViews() {

        iconView=findViewById(R.id.opening_app_icon);
        if(TextUtils.isEmpty(launchPkgName)) showMessage(getString(R.string.input_password_short));
        else{
            showMessage(AppLabelCache.getInstance().getLabel(launchPkgName));
            PackageInfo info= PackageUtils.getPackageInfo(this,launchPkgName);
            if(info!=null){
                iconView.setImageDrawable(info.applicationInfo.loadIcon(getPackageManager()));
            }
        }
    }

    /**
     * With true, the entry is shown only when the sponsor switch is on and a network is available;
     * otherwise it is left as it was. With false, it is always hidden. True comes from onCreate
     * when ads are off; false comes from AppGateAdCallback when an ad shows.
     */
    void updateSponsorEntrance(boolean visible){
        if(visible){
            if(AdConfig.Switches.isSponsorEnabled()&&
                    NetworkUtils.isNetworkAvailable(this)){
                findViewById(R.id.enterance_for_sponsor).setVisibility(View.VISIBLE);
                findViewById(R.id.enterance_for_sponsor).setOnClickListener(
                        new SponsorClickListener(this));
            }

        }else{
            findViewById(R.id.enterance_for_sponsor)
                    .setVisibility(View.GONE);
        }
    }



    /**
     * Back starts the home launcher and finishes the gate, so leaving without a PIN or fingerprint
     * lands on the launcher rather than on the locked app.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Counted on every destroy, whether the gate closed by unlock or by back.
        AppPreferences.Settings2.AppLock.incrementShowTimes();

        if (AdConfig.Switches.isAdEnabled()) {
            // Refills ad slot 3 for the next gate, whether or not this one showed an ad.
            AdManager.getInstance().preloadAd(3);
        }

        if (adManager != null) {
            adManager.release();
        }

    }

}
