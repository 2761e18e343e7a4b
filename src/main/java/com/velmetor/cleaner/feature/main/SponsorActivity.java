/*
 * Support page that shows ads unless the cached subscription status marks the user as VIP, in
 * which case it only shows a toast. For other users onCreate starts three loads: an
 * AdViewController ad into ad_layout, an interstitial, and a medium-rectangle banner, each
 * reporting to a Sponsor listener class that holds this activity. The page view is logged to
 * analytics in both cases. onDestroy destroys the banner and then releases the controller.
 */
package com.velmetor.cleaner.feature.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.commons.CommonTitleActivity;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdViewController;
import com.velmetor.cleaner.util.AnalyticsTracker;

public class SponsorActivity extends CommonTitleActivity {

    LinearLayout adLayout;
    View loadingLayout;

    /**
     * Guards the banner load in onCreate and loadBannerAd; it starts false and is package-visible,
     * so the listener classes given this activity can read or change it.
     */
    boolean adLoaded = false;


    /**
     * Package-visible so listener classes holding this activity can reach it.
     */
    InterstitialAd interstitialAd;

    private AdView bannerAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponor);
        initTitle(getString(R.string.setting_support_us), new SponsorTitleListener(this));

        adLayout = findViewById(R.id.ad_layout);
        loadingLayout = findViewById(R.id.loading_layout);

        // The callback is set before loadAd, so a result from that call has a receiver.
        adViewController = new AdViewController();
        adViewController.setCallback(new SponsorAdCallback(this));
        // VIP status is read from a cache, and for VIP users no ad request is made at all.
        if (!SubscriptionStatus.getVipCache()) {
            adViewController.loadAd(1, adLayout);
            interstitialAd = new InterstitialAd(ContextHolder.getContext());
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            interstitialAd.setImmersiveMode(true);
            interstitialAd.setAdListener(new SponsorInterstitialListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            if (!adLoaded) {
                // Built with the application context, so the view's context is not this activity.
                AdView adView = new AdView(getApplicationContext());
                bannerAdView = adView;
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                AdRequest adRequests = new AdRequest.Builder().build();
                // The listener gets both this activity and the view it reports on.
                adView.setAdListener(new SponsorBannerAdListener(this, adView));
                adView.loadAd(adRequests);
                // Each banner request is logged through AdLogger with the same unit id as the
                // view.
                AdLogger.logRequest("ca-app-pub-0000000000000000/0000000002");
            }
        } else {
            ToastUtils.showToast("No-Ads Version");
        }

        AnalyticsTracker.FeaturePageView.logFeature("sponsor_page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Created in onCreate for every user, VIP or not, and released in onDestroy.
     */
    private AdViewController adViewController;

    @Override
    protected void onDestroy() {
        // The banner is destroyed and cleared before super.onDestroy; the controller is released
        // after it, and only when adLayout was found.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
        if (adLayout != null) {
            adLayout.getChildCount();
            if (adViewController != null) {
                adViewController.release();
            }
        }
    }

    /**
     * Same banner setup as in onCreate, using the given activity's application context; it does
     * nothing once adLoaded is true and does not store the view in bannerAdView.
     */
    private void loadBannerAd(Activity activity) {
        if (adLoaded) {
            return;
        }
        AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequests = new AdRequest.Builder().build();
        adView.setAdListener(new SponsorBannerAdListener(this, adView));
        adView.loadAd(adRequests);
        AdLogger.logRequest("ca-app-pub-0000000000000000/0000000002");
    }

    private void loadInterstitialAd() {
        // Replaces interstitialAd with a new instance each call, set up the same way as in
        // onCreate.
        interstitialAd = new InterstitialAd(ContextHolder.getContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        interstitialAd.setImmersiveMode(true);
        interstitialAd.setAdListener(new SponsorInterstitialListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
