package com.velmetor.cleaner.feature.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.velmetor.cleaner.R;

/**
 * Test page for the Facebook native ad, opened by a long press on the version in About. The
 * button requests an ad; the status line shows the result and the ad's call to action.
 */
public class NativeAdSampleActivity extends Activity implements AdListener {
    static final String TAG = "NativeAdSample";

    TextView statusText;
    NativeAd nativeAd;
    private Button callToAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad_sample);
        statusText = findViewById(R.id.native_ad_status);
        callToAction = findViewById(R.id.nativeAdCallToAction);
        findViewById(R.id.native_ad_load).setOnClickListener(new NativeAdClickListener(this));
        NativeAdTouchListener touchListener = new NativeAdTouchListener(this);
        callToAction.setOnTouchListener(touchListener);
        findViewById(R.id.nativeAdMedia).setOnTouchListener(touchListener);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        statusText.setText("Ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A later request replaces nativeAd, so only the ad of the latest request is shown.
        if (ad != nativeAd) {
            return;
        }
        statusText.setText(nativeAd.getAdTitle());
        callToAction.setText(nativeAd.getAdCallToAction());
        nativeAd.registerViewForInteraction(callToAction);
    }

    @Override
    public void onAdClicked(Ad ad) {
        statusText.setText("Ad clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
