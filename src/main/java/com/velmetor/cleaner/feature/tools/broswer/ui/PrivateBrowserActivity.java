/*
 * Hosts an in-app WebView browser that starts at the "url" extra, or at DEFAULT_URL when that
 * extra is empty. Typed text is loaded as a URL when normalizeUrl accepts it, and as a search
 * query otherwise. For non-VIP users an interstitial is loaded in setupWebView; maybeShowAd shows
 * it only for pages under two fixed prefixes, setting adPending when it must request a fresh ad.
 * The favourite button saves the current title and URL as a note. Leaving clears WebView history
 * and cache, and onDestroy adds the visited-URL count to a stored record.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.component.WorkThread;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.notepad.Note;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateBrowserActivity extends BaseActivity {

    /**
     * Start page used when the launching intent has no "url" extra; BrowserManagerActivity also
     * passes it explicitly.
     */
    public static final String DEFAULT_URL = "https://www.google.com";

    private static final String EMPTY = "";
	
	/**
	 * Keys of the form "title|url" already saved as notes by this activity instance; the set is
	 * not persisted, so a pair saved in an earlier session is saved again.
	 */
	private HashSet<String> savedPairs = new HashSet<String>();
	/**
	 * Its size at onDestroy is added to the private-URL clean record; it is package-private so
	 * classes in this package can reach it.
	 */
	HashSet<String> visitedUrls = new HashSet<>();
	
	InterstitialAd interstitialAd;
	
	/**
	 * Set when maybeShowAd had to start a new ad load because none was ready; cleared through
	 * resetAdPending.
	 */
	boolean adPending = false;

    /**
     * Static accessor that clears adPending on the given activity; its return value is always
     * false.
     */
    static boolean resetAdPending(PrivateBrowserActivity activity) {
        activity.adPending = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_private_browser);

        urlInput = findViewById(R.id.url_input_et);
        urlInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        urlInput.setOnEditorActionListener(new SearchActionListener(this));
        urlInput.setOnClickListener(new SearchFieldClickListener(this));
        urlInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));

        webView = findViewById(R.id.webview_layout);
        webView.setOnTouchListener(new SearchTouchListener(this));

        progressBar = findViewById(R.id.webview_progressbar);

        // A missing or empty extra falls back to DEFAULT_URL, so the WebView never starts with an
        // empty URL.
        currentUrl = this.getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = DEFAULT_URL;
        }

        setupWebView();
        Toast.makeText(this, getString(R.string.feature_browser_private_webview_notice_enter),
                Toast.LENGTH_SHORT).show();
        WorkThread.post(new ShortcutRunnable(this));

        AnalyticsTracker.FeaturePageView.logFeature("private_browser");
    }

    /**
     * The WebView clients are set before loadUrl, so callbacks for the first page already reach
     * them.
     */
    private void setupWebView() {
        BrowserWebViewClient wvc = new BrowserWebViewClient(this);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes desktop-width pages open zoomed out to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(wvc);
        webView.setWebChromeClient(new BrowserChromeClient(this));

        // VIP users get no ad object, so interstitialAd stays null and maybeShowAd returns at
        // once.
        if (!SubscriptionStatus.getVipCache()) {
            interstitialAd = new InterstitialAd(ContextHolder.getContext());
            interstitialAd.setAdUnitId("");
            interstitialAd.setImmersiveMode(true);
            interstitialAd.setAdListener(new BrowserAdListener(this));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }

        webView.loadUrl(currentUrl);
    }

    /**
     * If an ad is still loading, nothing happens. If one is loaded, it is shown. Otherwise a new
     * load starts and adPending is set instead of showing anything.
     */
    private void maybeShowAd(String url) {
    	if (interstitialAd == null || TextUtils.isEmpty(url)) {
    		return;
    	}
    	
        {
        	final String LAGGED_URL_PREFIX1 = "https://lagged.com/play/";
        	final String LAGGED_URL_PREFIX2 = "https://lagged.com/io/";
            if (!(url.startsWith(LAGGED_URL_PREFIX1) || url.startsWith(LAGGED_URL_PREFIX2))) {
            	return;
            }
        }
        
        if (interstitialAd.isLoading()) {
        	return;
        }
        
        if (interstitialAd.isLoaded()) {
        	interstitialAd.show();
        	
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            adPending = true;
        }
    	
    }

    public void onClick_WebViewSearchButton(View v) {
        Editable e = urlInput.getText();
        if (urlInput == null || TextUtils.isEmpty(e)) {
            return;
        }
        String url = normalizeUrl(e.toString().trim());
        if (!TextUtils.isEmpty(url)) {
        	webView.loadUrl(url);
        } else {
            // The untrimmed text is encoded here, so leading or trailing spaces become part of the
            // query.
            webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(e.toString()) + "");
        }
    }

    /**
     * Saving needs both pageTitle and pageUrl; until they are set only a loading toast appears.
     */
    public void onClick_FavButton(View v) {
        if (TextUtils.isEmpty(pageTitle) || TextUtils.isEmpty(pageUrl)) {
            Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();
        } else {
        	// Duplicate detection uses title and URL joined by a bar, while the note body holds
        	// the title directly followed by the URL.
        	final String key = pageTitle + "|" + pageUrl;
        	if (savedPairs.contains(key)) { // note exists
        		Toast.makeText(this, getString(R.string.feature_browser_note_exist),
        				Toast.LENGTH_SHORT).show();
        	} else {
        		savedPairs.add(key);
				NoteDao.getInstance().insertNote(Note.create("" + pageTitle + "" + pageUrl, false));
				Toast.makeText(this, getString(R.string.feature_browser_save_to, 
						getString(R.string.feature_notes_title)), Toast.LENGTH_SHORT).show();
				Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
        	}
        }
    }

    private WebView webView;
    EditText urlInput;
    /*package*/ String pageTitle;
	private String currentUrl;
	/*package*/ String pageUrl;
	/*package*/ ProgressBar progressBar;

    /**
     * Because visitedUrls is a HashSet, each distinct URL adds one to the record, however often it
     * was visited.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Toast.makeText(this, getString(R.string.feature_browser_private_webview_notice_quit),
                Toast.LENGTH_SHORT).show();

        if (visitedUrls != null) {
        	AppPreferences.Settings2.CleanRecord.addPrivateUrlCounts(visitedUrls.size());
        }
    }

    /**
     * Back first walks the WebView's own history; only when there is nothing left to go back to
     * are history and cache cleared and the activity closed.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        webView.clearHistory();
        webView.clearCache(true);
        super.onBackPressed();
    }

    public void onClick_WebViewClearUrl(View v) {
        if (urlInput != null) {
            urlInput.setText(EMPTY);
        }
    }

    /**
     * Finishes without walking back through WebView history, clearing cache and history first.
     */
    public void onClick_WebViewHome(View v) {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            finish();
        }
    }

    private static String normalizeUrl(String url) {
    	if (TextUtils.isEmpty(url)) {
    		return null;
    	}
    	
    	String downloadUrl = url;
        if (downloadUrl.startsWith("www.")) {
            downloadUrl = "http://".concat(String.valueOf(downloadUrl));
        }
        // The empty alternative inside the optional group also lets a bare "://path" match; ^ and
        // $ make the match cover the whole string.
        Pattern urlPattern = Pattern.compile("^((https|http|ftp|rtsp|mms|" + ")?:\\/\\/)[^\\s]+$");
        Matcher matcher = urlPattern.matcher(downloadUrl);
        if (matcher != null && matcher.find()) {
            return matcher.group();
        }
        return null;
    }
    
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(urlInput.getWindowToken(), 0);
    }
    
    private boolean isKeyboardActive(final View view)  {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    /**
     * These static wrappers give same-package classes access to the private keyboard and ad
     * helpers.
     */
    static boolean isKeyboardActiveIn(PrivateBrowserActivity activity, View view) {
        return activity.isKeyboardActive(view);
    }

    static void hideKeyboardIn(PrivateBrowserActivity activity) {
        activity.hideKeyboard();
    }

    static void maybeShowAdIn(PrivateBrowserActivity activity, String url) {
        activity.maybeShowAd(url);
    }
}
