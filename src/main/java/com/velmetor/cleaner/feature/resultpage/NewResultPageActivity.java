/*
 * Shows the page a user lands on after a feature finishes, such as cleaning, encrypting,
 * decrypting or CPU cooling. onCreate reads the launch intent's extras to choose a header message,
 * adds one promotion card to the ad container, starts an interstitial load for users who are not
 * VIP, and then has an AdViewController load an ad into the same container. Pressing back goes to
 * MainActivity for encrypt and decrypt origins and closes normally otherwise. updateResultView
 * repeats onCreate's header and card steps. The build and load helpers make single cards or start
 * individual ad loads.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences.Settings2;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdViewController;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.feature.main.MainActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.pelvivel.base.ui.view.CommonTitleLayout;
import com.pelvivel.base.ui.view.ItemLayout;

/**
 * Each launcher tells the page where it came from through the COME_FROM_KEY extra, plus whichever
 * count, size or result extra that origin reads.
 */
public class NewResultPageActivity extends BaseActivity {
    /**
     * Int extra key whose value is matched against the FROM_* constants; a value with no matching
     * case, such as 5, falls to the switch default.
     */
    public static final String COME_FROM_KEY = "come_from";
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_ENCRYPT_ONE = 1;
    public static final int FROM_ENCRYPT_TWO = 2;
    public static final int FROM_CLEANED = 3;
    public static final int FROM_CPU_COOLER = 4;
    public static final int FROM_DECRYPT = 6;
    public static final int FROM_SIZE_CLEANED_A = 7;
    public static final int FROM_SIZE_CLEANED_B = 8;

    private CommonTitleLayout titleLayout;
    /**
     * Set only inside the header switch; an unmatched comeFrom leaves it null, so the top text
     * view shows nothing.
     */
    private String headerText;
    private int comeFrom;
    /**
     * Points at this activity once onCreate runs; the card builders that use it must not be called
     * before then.
     */
    Context context;
    private TextView topInfoView;
    public static final String NUM_ENCRYPT_KEY = "num_encrypt";
    public static final String NUM_CLEANED_KEY = "num_cleaned";
    public static final String SIZE_CLEANED_KEY = "size_cleaned";
    public static final String DEAL_RESULT_KEY = "deal_result";

    InterstitialAd mInterstitialAd;
    /**
     * Cleared to false just before each AdViewController load.
     */
    boolean adReady;
    /** Kept here: the controller's AdLoadListener holds it only weakly. */
    private AdViewController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_result_page);
        context = NewResultPageActivity.this;
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(getString(R.string.app_main_title));

        titleLayout.setActionListener(new ResultPageBackListener(this));

        // A missing extra gives 0, which is FROM_DEFAULT and shows the generic header.
        comeFrom = getIntent().getIntExtra(COME_FROM_KEY, 0);
        AnalyticsTracker.getInstance().logFields("feature", "result_new", "from:" +
                comeFrom);
        int encryptNum = getIntent().getIntExtra(NUM_ENCRYPT_KEY, 0);
        // Defaults to 1, so a FROM_CLEANED launch without a count says one item was cleaned rather
        // than "all cleaned".
        int cleanedNum = getIntent().getIntExtra(NUM_CLEANED_KEY, 1);
        long cleanedSize = getIntent().getLongExtra(SIZE_CLEANED_KEY, 0);
        // Defaults to true, so a CPU cooler launch without the extra reports success.
        boolean isSuccess = getIntent().getBooleanExtra(DEAL_RESULT_KEY, true);
        switch (comeFrom) {
            case FROM_DEFAULT:
                headerText = getString(R.string.result_page_default_header_info);
                break;
            case FROM_ENCRYPT_ONE:
                // no break
            case FROM_ENCRYPT_TWO:
                headerText = getString(R.string.success_encrypt_files, encryptNum);
                break;
            case FROM_CLEANED:
                // Zero or a negative count, for example 0, takes the "all cleaned" message instead
                // of a count.
                if (cleanedNum > 0) { // cleaned
                    headerText = getString(R.string.result_page_header_info_cleaned, cleanedNum);
                } else { // cleaned already
                    headerText = getString(R.string.feature_result_all_cleaned);
                }
                break;
            case FROM_CPU_COOLER:
                if (isSuccess) {
                    headerText = getString(R.string.feature_cpu_cooler_result_success);
                } else {
                    headerText = getString(R.string.feature_cpu_cooler_result_failed);
                }
                break;
            case FROM_DECRYPT:
                headerText = getString(R.string.result_page_header_info_decrypt);
                break;
            case FROM_SIZE_CLEANED_A:
                // no break
            case FROM_SIZE_CLEANED_B:
                // For example, a size of 0 shows "all cleaned", while any positive byte count is
                // passed through FileSizeUtil.formatOneDecimal into the free-up message.
                if (cleanedSize > 0) {
                    headerText = getString(R.string.feature_result_free_up_size,
                            FileSizeUtil.formatOneDecimal(cleanedSize));
                } else {
                    headerText = getString(R.string.feature_result_all_cleaned);
                }
                break;
            default:
                break;
        }
        topInfoView = findViewById(R.id.top_info_result);
        // The header must be chosen before this call, because the switch is the only place that
        // sets it.
        topInfoView.setText(headerText);

        LinearLayout adLayout = findViewById(R.id.ad_layout);

        // Only one card is added, checked in order. The rate card appears when the install came
        // from the Play Store and the user has not rated. Otherwise the promo card appears if the
        // named package is absent, and the sponsor card appears in every other case. Only the
        // promo and sponsor branches log a show event.
        if (PackageUtils.isFromPlayStore(context) && !Settings2.Rate.isRatedUs()) {
            ItemLayout item = new ItemLayout(context);
            item.bind(10,
                    getString(R.string.result_page_rate_card_title),
                    getString(R.string.result_page_rate_card_desc),
                    getResources().getDrawable(R.drawable.rating_star),
                    getString(R.string.result_page_rate_card_button));
            item.setOnItemClickListener(new RateCardClickListener(this));
            adLayout.addView(item);
        } else if (!PackageUtils.isPackageInstalled(this,
                "com.velmetor.fastcharger.pro")) {
            ItemLayout item = new ItemLayout(context);
            item.bind(12,
                    getString(R.string.feature_tool_recommend_install_fast_charger),
                    getString(R.string.recommend_desc_fast_charger),
                    getResources().getDrawable(R.drawable.app_icon_fastcharger),
                    getString(R.string.common_ok));
            item.setOnItemClickListener(new ProPromoClickListener(this));
            adLayout.addView(item);
            AnalyticsTracker.getInstance().logFields("feature",
                    "recommend_enter_show", "result_new_page");
        } else {
            ItemLayout item = new ItemLayout(context);
            item.bind(9, getString(R.string.setting_support_us),
                    getString(R.string.result_page_support_us_desc),
                    getResources().getDrawable(R.drawable.smile_icon_xxl), getString(R.string.common_ok));
            item.setOnItemClickListener(new SponsorClickListener(this));
            adLayout.addView(item);
            AnalyticsTracker.getInstance().logFields("feature",
                    "sponsor_enter_show", "result_new_page");
        }

        // preload next interstitial ad
        if (!SubscriptionStatus.getVipCache()) {
            // Built with the context from ContextHolder instead of this activity; the listener
            // gets the activity separately.
            mInterstitialAd = new InterstitialAd(ContextHolder.getContext());
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.setImmersiveMode(true);
            // Load results reach the activity through NewResultPageAdListener, which is given this
            // instance.
            mInterstitialAd.setAdListener(new NewResultPageAdListener(this));
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(interstitialAdRequest);
        }

        // The controller loads into the same ad_layout that already holds the card, so the card
        // and the ad share one container; the field keeps the controller reachable while it loads.
        adReady = false;
        controller = new AdViewController();
        controller.setCallback(new ResultPageStateListener(this));
        controller.loadAd(2, (LinearLayout) findViewById(R.id.ad_layout));

        // Logs a page view under "result_page" after all the views and loads have been set up.
        AnalyticsTracker.FeaturePageView.logFeature("result_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the activity is torn down, AdManager is asked to preload with the same argument,
        // 2, that the controller loaded with here.
        AdManager.getInstance().preloadAd(2);
    }

    private void launchMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives a source_from extra of 1; finish() then drops this page so back
        // from main does not return here.
        intent.putExtra("source_from", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Encrypt and decrypt origins get an explicit jump to MainActivity instead of simply
        // popping this page.
        if (comeFrom == FROM_ENCRYPT_ONE || comeFrom == FROM_ENCRYPT_TWO
                || comeFrom == FROM_DECRYPT) {
            // start main activity if launched from encrypt/decrypt screen
            launchMainActivity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Repeats onCreate's header and card logic from the current intent; each call adds one more
     * card to ad_layout and does not remove cards added earlier.
     */
    private void updateResultView() {
        // FIXME duplicate code
        comeFrom = getIntent().getIntExtra(COME_FROM_KEY, 0);
        AnalyticsTracker.getInstance().logFields("feature", "result_new", "from:" +
                comeFrom);
        int encryptNum = getIntent().getIntExtra(NUM_ENCRYPT_KEY, 0);
        int cleanedNum = getIntent().getIntExtra(NUM_CLEANED_KEY, 1);
        long cleanedSize = getIntent().getLongExtra(SIZE_CLEANED_KEY, 0);
        boolean isSuccess = getIntent().getBooleanExtra(DEAL_RESULT_KEY, true);
        switch (comeFrom) {
            case FROM_DEFAULT:
                headerText = getString(R.string.result_page_default_header_info);
                break;
            case FROM_ENCRYPT_ONE:
            case FROM_ENCRYPT_TWO:
                headerText = getString(R.string.success_encrypt_files, encryptNum);
                break;
            case FROM_CLEANED:
                if (cleanedNum > 0) { // cleaned
                    headerText = getString(R.string.result_page_header_info_cleaned, cleanedNum);
                } else { // cleaned already
                    headerText = getString(R.string.feature_result_all_cleaned);
                }
                break;
            case FROM_CPU_COOLER:
                if (isSuccess) {
                    headerText = getString(R.string.feature_cpu_cooler_result_success);
                } else {
                    headerText = getString(R.string.feature_cpu_cooler_result_failed);
                }
                break;
            case FROM_DECRYPT:
                headerText = getString(R.string.result_page_header_info_decrypt);
                break;
            case FROM_SIZE_CLEANED_A:
            case FROM_SIZE_CLEANED_B:
                if (cleanedSize > 0) {
                    headerText = getString(R.string.feature_result_free_up_size,
                            FileSizeUtil.formatOneDecimal(cleanedSize));
                } else {
                    headerText = getString(R.string.feature_result_all_cleaned);
                }
                break;
            default:
                break;
        }
        topInfoView = findViewById(R.id.top_info_result);
        topInfoView.setText(headerText);

        LinearLayout adLayout = findViewById(R.id.ad_layout);

        if (PackageUtils.isFromPlayStore(context) && !Settings2.Rate.isRatedUs()) {
            ItemLayout item = new ItemLayout(context);
            item.bind(10,
                    getString(R.string.result_page_rate_card_title),
                    getString(R.string.result_page_rate_card_desc),
                    getResources().getDrawable(R.drawable.rating_star),
                    getString(R.string.result_page_rate_card_button));
            item.setOnItemClickListener(new RateCardClickListener(this));
            adLayout.addView(item);
        } else if (!PackageUtils.isPackageInstalled(this,
                "com.velmetor.fastcharger.pro")) {
            ItemLayout item = new ItemLayout(context);
            item.bind(12,
                    getString(R.string.feature_tool_recommend_install_fast_charger),
                    getString(R.string.recommend_desc_fast_charger),
                    getResources().getDrawable(R.drawable.app_icon_fastcharger),
                    getString(R.string.common_ok));
            item.setOnItemClickListener(new ProPromoClickListener(this));
            adLayout.addView(item);
            AnalyticsTracker.getInstance().logFields("feature",
                    "recommend_enter_show", "result_new_page");
        } else {
            // Uses this rather than the context field; both refer to the same activity once
            // onCreate has run.
            ItemLayout item = new ItemLayout(this);
            item.bind(9, getString(R.string.setting_support_us),
                    getString(R.string.result_page_support_us_desc),
                    getResources().getDrawable(R.drawable.smile_icon_xxl), getString(R.string.common_ok));
            item.setOnItemClickListener(new SponsorClickListener(this));
            adLayout.addView(item);
            AnalyticsTracker.getInstance().logFields("feature",
                    "sponsor_enter_show", "result_new_page");
        }
    }

    /**
     * Binds the given values and listener but neither adds the item to a layout nor logs anything;
     * the caller must attach it.
     */
    private ItemLayout createItem(int sponsor, CharSequence title, CharSequence desc, Drawable icon,
                                  CharSequence buttonText, ItemLayout.OnItemClickListener listener) {
        ItemLayout item = new ItemLayout(context);
        item.bind(sponsor, title, desc, icon, buttonText);
        item.setOnItemClickListener(listener);
        return item;
    }

    /**
     * Unlike the promo and sponsor builders, building the rate card logs no show event.
     */
    private ItemLayout buildRateCardItem() {
        ItemLayout item = new ItemLayout(context);
        item.bind(10,
                getString(R.string.result_page_rate_card_title),
                getString(R.string.result_page_rate_card_desc),
                getResources().getDrawable(R.drawable.rating_star),
                getString(R.string.result_page_rate_card_button));
        item.setOnItemClickListener(new RateCardClickListener(this));
        return item;
    }

    /**
     * The sponsor show event is logged when the card is built, so it fires even if the returned
     * item is never attached.
     */
    private ItemLayout buildSponsorItem() {
        ItemLayout item = new ItemLayout(this);
        item.bind(9, getString(R.string.setting_support_us),
                getString(R.string.result_page_support_us_desc),
                getResources().getDrawable(R.drawable.smile_icon_xxl), getString(R.string.common_ok));
        item.setOnItemClickListener(new SponsorClickListener(this));
        AnalyticsTracker.getInstance().logFields("feature",
                "sponsor_enter_show", "result_new_page");
        return item;
    }

    /**
     * Like the sponsor builder, this logs its show event at build time rather than when the card
     * becomes visible.
     */
    private ItemLayout buildFastChargerItem() {
        ItemLayout item = new ItemLayout(context);
        item.bind(12,
                getString(R.string.feature_tool_recommend_install_fast_charger),
                getString(R.string.recommend_desc_fast_charger),
                getResources().getDrawable(R.drawable.app_icon_fastcharger),
                getString(R.string.common_ok));
        item.setOnItemClickListener(new ProPromoClickListener(this));
        AnalyticsTracker.getInstance().logFields("feature",
                "recommend_enter_show", "result_new_page");
        return item;
    }

    /**
     * Does the same as the end of onCreate; assigning a new controller releases this activity's
     * hold on any earlier one.
     */
    private void loadNativeAd() {
        adReady = false;
        controller = new AdViewController();
        controller.setCallback(new ResultPageStateListener(this));
        controller.loadAd(2, (LinearLayout) findViewById(R.id.ad_layout));
    }

    /**
     * Creates a medium rectangle banner on the application context and starts its load. It never
     * adds the view itself, so the listener is given both the activity and the view.
     */
    private void loadBannerAd(Activity activity) {
        AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new NewResultPageBannerAdListener(this, adView));
        adView.loadAd(adRequest);
    }

    /**
     * Does the same as onCreate's interstitial block; VIP users return early, and any earlier
     * interstitial in the field is replaced.
     */
    private void loadInterstitialAd() {
        if (SubscriptionStatus.getVipCache()) {
            return;
        }

        mInterstitialAd = new InterstitialAd(ContextHolder.getContext());
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setImmersiveMode(true);
        mInterstitialAd.setAdListener(new NewResultPageAdListener(this));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialAdRequest);
    }
}
