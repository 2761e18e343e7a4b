/*
 * Builds the privacy center page as a vertical list of ItemLayout cards, each showing a feature
 * title, a count-based description, an icon and a button, followed by a medium-rectangle banner
 * ad. onCreate fills the cards list in a fixed order, reading counts from preferences, the note
 * store and the private media folders, then appends every card to result_card_container through
 * addCardsToContainer. Each card gets its own listener object built with this activity, which
 * handles the tap. The banner AdView is kept in bannerAdView so onDestroy can release it, while
 * PrivacyCenterBannerAdListener places it on screen once an ad loads.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.velmetor.cleaner.util.StorageDirs;
import com.pelvivel.base.ui.view.CommonTitleLayout;
import com.pelvivel.base.ui.view.ItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrivacyCenterActivity extends BaseActivity {
    private CommonTitleLayout titleLayout;
    private LinearLayout cardContainer;
    /**
     * Set to this activity at the start of onCreate; createCard builds each ItemLayout from this
     * field, so cards must only be created after that assignment.
     */
    Context context;
    public static final String EXTRA_COME_FROM = "come_from";

    /**
     * Cards in display order; null until onCreate, or buildCards, replaces it with a fresh list.
     */
    private List<ItemLayout> cards = null;
    /**
     * Holds the banner created in onCreate so onDestroy can destroy it and drop the reference.
     */
    private AdView bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page_layout);
        // Must come before any createCard call below, since createCard reads this field.
        context = this;

        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("PRIVACY PROTECT");
        // Tapping the title bar's back control reaches onBackPressed through
        // PrivacyCenterBackListener.
        titleLayout.setActionListener(new PrivacyCenterBackListener(this));

        AnalyticsTracker.getInstance().logFields("ad_perf", "result", "feature_pv");

        cards = new ArrayList<>();
        // The rate card goes first, at the top, only when PackageUtils.isFromPlayStore reports
        // true and the user is not yet marked as having rated; for example, a user already marked
        // rated sees the image card first.
        if (PackageUtils.isFromPlayStore(context)
                && !AppPreferences.Settings2.Rate.isRatedUs()) {
            cards.add(createCard(10, getString(R.string.result_page_rate_card_title),
                    getString(R.string.result_page_rate_card_desc), getResources().getDrawable(R.drawable.rating_star), getString(R.string.result_page_rate_card_button), new CleanCacheClickListener(this)));
        }
        // The first argument is the card id passed to ItemLayout.bind, not the position: display
        // order follows the order of the add calls, so the app lock card (id 7) is fourth with a
        // rate card and third without. The image count is read from disk once here and is not
        // refreshed while the page stays open.
        cards.add(createCard(1, getString(R.string.pri_image), getString(R.string.you_have_x_images, getPrivateImageCount()), getResources().getDrawable(R.drawable.icon_home_image), getString(R.string.click_to_view), new PrivateImageClickListener(this)));
        cards.add(createCard(2, getString(R.string.pri_video), getString(R.string.you_have_x_video, getPrivateVideoCount()), getResources().getDrawable(R.drawable.icon_home_video), getString(R.string.click_to_view), new PrivateMediaClickListener(this)));

        cards.add(createCard(7, getString(R.string.feature_app_lock_title), getString(R.string.result_page_applock_launch_desc, AppPreferences.Settings2.AppLock.getShowTimes()), getResources().getDrawable(R.drawable.icon_home_app), getString(R.string.click_to_view), new AppLockClickListener(this)));
        // The notification protect card is only added on API 19 (KITKAT) or later; on older
        // devices the list has one card fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cards.add(createCard(11, getString(R.string.feature_notification_protect_title), getString(R.string.feature_notification_protect_desc), getResources().getDrawable(R.drawable.feature_notification_clean), getString(R.string.click_to_view), new PrivateNotificationsClickListener(this)));
        }
        // The note count is taken from NoteDao's shared instance at build time.
        cards.add(createCard(5, getString(R.string.feature_notes_title), getString(R.string.result_page_private_notes_desc, NoteDao.getInstance().getNoteCount()), getResources().getDrawable(R.drawable.private_note), getString(R.string.click_to_view), new PrivateNotesClickListener(this)));

        // The clipboard, search, URL and private browser counts that follow all come from
        // AppPreferences and are formatted into their description strings once, here.
        cards.add(createCard(6, getString(R.string.feature_clipboard_title), getString(R.string.result_page_clipboard_cleaned_desc, AppPreferences.Settings2.Clipboard.getCleanedClipboardCount()), getResources().getDrawable(R.drawable.result_clipboard_icon), getString(R.string.click_to_view), new ClipboardCleanClickListener(this)));
        cards.add(createCard(3, getString(R.string.feature_browser_search_history), getString(R.string.result_page_search_cleaned_desc, AppPreferences.Settings2.CleanRecord.getCleanedSearches()), getResources().getDrawable(R.drawable.browser_search_history), getString(R.string.click_to_view), new SearchHistoryClickListener(this)));
        cards.add(createCard(4, getString(R.string.feature_browser_url_history), getString(R.string.result_page_url_cleaned_desc, AppPreferences.Settings2.CleanRecord.getCleanedUrls()), getResources().getDrawable(R.drawable.browser_website_history), getString(R.string.click_to_view), new WebsiteHistoryClickListener(this)));

        cards.add(createCard(8, getString(R.string.feature_browser_private_webview), getString(R.string.result_page_pbrowser_desc, AppPreferences.Settings2.CleanRecord.getPrivateUrlCounts()), getResources().getDrawable(R.drawable.private_browser), getString(R.string.click_to_view), new PrivateBrowserClickListener(this)));

        // Cards are attached only after the whole list is built, so they appear in list order.
        addCardsToContainer();

        // The AdView is created on the application context, not the activity; its listener later
        // inserts it into this activity's ad_layout.
        final Context app = getApplicationContext();
        AdView mAdView = new AdView(app);
        // Stored before loadAd so that onDestroy can release it even if the load never finishes.
        bannerAdView = mAdView;
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The listener is set before loadAd so the first load callback reaches it.
        mAdView.setAdListener(new PrivacyCenterBannerAdListener(this, mAdView));
        mAdView.loadAd(adRequest2);

        AnalyticsTracker.FeaturePageView.logFeature("privacy_center");
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the base class tears the activity down, then clears the field
        // so no later code uses a destroyed view.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Builds the same card set as onCreate into a new list and appends it to the container, then
     * requests a separate banner that is not stored in bannerAdView. Because addCardsToContainer
     * only appends, calling this while earlier cards are still attached shows both sets.
     */
    private void buildCards() {
        cards = new ArrayList<>();
        if (PackageUtils.isFromPlayStore(context)
                && !AppPreferences.Settings2.Rate.isRatedUs()) {
            cards.add(createCard(10, getString(R.string.result_page_rate_card_title),
                    getString(R.string.result_page_rate_card_desc), getResources().getDrawable(R.drawable.rating_star), getString(R.string.result_page_rate_card_button), new CleanCacheClickListener(this)));
        }
        cards.add(createCard(1, getString(R.string.pri_image), getString(R.string.you_have_x_images, getPrivateImageCount()), getResources().getDrawable(R.drawable.icon_home_image), getString(R.string.click_to_view), new PrivateImageClickListener(this)));
        cards.add(createCard(2, getString(R.string.pri_video), getString(R.string.you_have_x_video, getPrivateVideoCount()), getResources().getDrawable(R.drawable.icon_home_video), getString(R.string.click_to_view), new PrivateMediaClickListener(this)));

        cards.add(createCard(7, getString(R.string.feature_app_lock_title), getString(R.string.result_page_applock_launch_desc, AppPreferences.Settings2.AppLock.getShowTimes()), getResources().getDrawable(R.drawable.icon_home_app), getString(R.string.click_to_view), new AppLockClickListener(this)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cards.add(createCard(11, getString(R.string.feature_notification_protect_title), getString(R.string.feature_notification_protect_desc), getResources().getDrawable(R.drawable.private_browser), getString(R.string.click_to_view), new PrivateNotificationsClickListener(this)));
        }
        cards.add(createCard(5, getString(R.string.feature_notes_title), getString(R.string.result_page_private_notes_desc, NoteDao.getInstance().getNoteCount()), getResources().getDrawable(R.drawable.private_note), getString(R.string.click_to_view), new PrivateNotesClickListener(this)));

        cards.add(createCard(6, getString(R.string.feature_clipboard_title), getString(R.string.result_page_clipboard_cleaned_desc, AppPreferences.Settings2.Clipboard.getCleanedClipboardCount()), getResources().getDrawable(R.drawable.result_clipboard_icon), getString(R.string.click_to_view), new ClipboardCleanClickListener(this)));
        cards.add(createCard(3, getString(R.string.feature_browser_search_history), getString(R.string.result_page_search_cleaned_desc, AppPreferences.Settings2.CleanRecord.getCleanedSearches()), getResources().getDrawable(R.drawable.browser_search_history), getString(R.string.click_to_view), new SearchHistoryClickListener(this)));
        cards.add(createCard(4, getString(R.string.feature_browser_url_history), getString(R.string.result_page_url_cleaned_desc, AppPreferences.Settings2.CleanRecord.getCleanedUrls()), getResources().getDrawable(R.drawable.browser_website_history), getString(R.string.click_to_view), new WebsiteHistoryClickListener(this)));

        cards.add(createCard(8, getString(R.string.feature_browser_private_webview), getString(R.string.result_page_pbrowser_desc, AppPreferences.Settings2.CleanRecord.getPrivateUrlCounts()), getResources().getDrawable(R.drawable.private_browser), getString(R.string.click_to_view), new PrivateBrowserClickListener(this)));

        addCardsToContainer();

        final Context app = getApplicationContext();
        AdView mAdView = new AdView(app);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.setAdListener(new PrivacyCenterBannerAdListener(this, mAdView));
        mAdView.loadAd(adRequest2);
    }

    /**
     * Looks the container up again on each call and appends the cards in list order without
     * clearing it first; a card that already has a parent cannot be added again.
     */
    private void addCardsToContainer() {
        cardContainer = findViewById(R.id.result_card_container);
        for (ItemLayout itemLayout : cards) {
            cardContainer.addView(itemLayout);
        }
    }

    /**
     * Removes one card and re-lays out the container; it does nothing when the container has not
     * been looked up yet or the view is null, and any exception from removal is printed instead of
     * thrown.
     */
    private void removeCardView(View view) {
        try {
            if (cardContainer != null && view != null) {
                cardContainer.removeView(view);
                // A new layout pass and a redraw let the remaining cards close the gap right away.
                cardContainer.requestLayout();
                cardContainer.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests a banner with the same size and unit as onCreate, built on the given activity's
     * application context; its listener still targets this activity, and the new view is not kept
     * in bannerAdView.
     */
    private void loadBannerAd(Activity mActivity) {
        final Context app = mActivity.getApplicationContext();
        AdView mAdView = new AdView(app);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.setAdListener(new PrivacyCenterBannerAdListener(this, mAdView));
        mAdView.loadAd(adRequest2);
    }

    // Counts the entries of the private image folder, leaving out the placeholder entry when present
    private int getPrivateImageCount() {
        // The return value of this call is discarded.
        StorageDirs.getAppExternalDir();
        // The boolean picks the folder: true here for images, false in getPrivateVideoCount for
        // videos.
        File file = new File(PrivacyFileVault.getRainboxDir(true));
        // listFiles returns null when the path is not a readable directory, so a missing or
        // unreadable folder counts as 0.
        if (file.exists() && file.listFiles() != null) {
            // listFiles is called a second time here, so the count reflects the folder at this
            // later read.
            int length = file.listFiles().length;
            StorageDirs.getAppExternalDir();
            // Example: a folder listing 5 entries gives 4 when hasRainboxFiles(true) is true, and
            // 5 when it is false.
            return PrivacyFileVault.hasRainboxFiles(true) ? length - 1 : length;
        }
        return 0;
    }

    // Counts the entries of the private video folder, leaving out the placeholder entry when present
    private int getPrivateVideoCount() {
        StorageDirs.getAppExternalDir();
        File file = new File(PrivacyFileVault.getRainboxDir(false));
        if (file.exists() && file.listFiles() != null) {
            int length = file.listFiles().length;
            StorageDirs.getAppExternalDir();
            // Example: 3 entries give 2 when hasRainboxFiles(false) is true, otherwise 3.
            return PrivacyFileVault.hasRainboxFiles(false) ? length - 1 : length;
        }
        return 0;
    }

    /**
     * Each create...Card helper returns one detached card with the same id, title, description,
     * button text and listener as the matching entry built in onCreate; none of them adds the card
     * to the container or to the cards list.
     */
    private ItemLayout createImageCard() {
        return createCard(1, getString(R.string.pri_image), getString(R.string.you_have_x_images, getPrivateImageCount()), getResources().getDrawable(R.drawable.icon_home_image), getString(R.string.click_to_view), new PrivateImageClickListener(this));
    }

    private ItemLayout createVideoCard() {
        return createCard(2, getString(R.string.pri_video), getString(R.string.you_have_x_video, getPrivateVideoCount()), getResources().getDrawable(R.drawable.icon_home_video), getString(R.string.click_to_view), new PrivateMediaClickListener(this));
    }

    /**
     * The rate card's button text comes from its own string resource, while the other cards use
     * click_to_view.
     */
    private ItemLayout createRateCard() {
        return createCard(10, getString(R.string.result_page_rate_card_title), getString(R.string.result_page_rate_card_desc), getResources().getDrawable(R.drawable.rating_star), getString(R.string.result_page_rate_card_button), new CleanCacheClickListener(this));
    }

    private ItemLayout createSearchHistoryCard() {
        return createCard(3, getString(R.string.feature_browser_search_history), getString(R.string.result_page_search_cleaned_desc, AppPreferences.Settings2.CleanRecord.getCleanedSearches()), getResources().getDrawable(R.drawable.browser_search_history), getString(R.string.click_to_view), new SearchHistoryClickListener(this));
    }

    private ItemLayout createUrlHistoryCard() {
        return createCard(4, getString(R.string.feature_browser_url_history), getString(R.string.result_page_url_cleaned_desc, AppPreferences.Settings2.CleanRecord.getCleanedUrls()), getResources().getDrawable(R.drawable.browser_website_history), getString(R.string.click_to_view), new WebsiteHistoryClickListener(this));
    }

    private ItemLayout createNotesCard() {
        return createCard(5, getString(R.string.feature_notes_title), getString(R.string.result_page_private_notes_desc, NoteDao.getInstance().getNoteCount()), getResources().getDrawable(R.drawable.private_note), getString(R.string.click_to_view), new PrivateNotesClickListener(this));
    }

    private ItemLayout createClipboardCard() {
        return createCard(6, getString(R.string.feature_clipboard_title), getString(R.string.result_page_clipboard_cleaned_desc, AppPreferences.Settings2.Clipboard.getCleanedClipboardCount()), getResources().getDrawable(R.drawable.result_clipboard_icon), getString(R.string.click_to_view), new ClipboardCleanClickListener(this));
    }

    private ItemLayout createAppLockCard() {
        return createCard(7, getString(R.string.feature_app_lock_title), getString(R.string.result_page_applock_launch_desc, AppPreferences.Settings2.AppLock.getShowTimes()), getResources().getDrawable(R.drawable.icon_home_app), getString(R.string.click_to_view), new AppLockClickListener(this));
    }

    private ItemLayout createPrivateWebviewCard() {
        return createCard(8, getString(R.string.feature_browser_private_webview), getString(R.string.result_page_pbrowser_desc, AppPreferences.Settings2.CleanRecord.getPrivateUrlCounts()), getResources().getDrawable(R.drawable.private_browser), getString(R.string.click_to_view), new PrivateBrowserClickListener(this));
    }

    private ItemLayout createNotificationCard() {
        return createCard(11, getString(R.string.feature_notification_protect_title), getString(R.string.feature_notification_protect_desc), getResources().getDrawable(R.drawable.private_browser), getString(R.string.click_to_view), new PrivateNotificationsClickListener(this));
    }

    /**
     * Creates a detached ItemLayout on this.context, binds id, title, message, icon and button
     * text, then attaches the click listener; the caller decides whether and where to add it.
     */
    private ItemLayout createCard(int id, CharSequence title, CharSequence message, Drawable icon, CharSequence button, ItemLayout.OnItemClickListener clickListener) {
        ItemLayout layout = new ItemLayout(this.context);
        layout.bind(id, title, message, icon, button);
        layout.setOnItemClickListener(clickListener);
        return layout;
    }
}
