/*
 * Robolectric checks of the private browser and of the history-cleaning jobs that count in the
 * preferences. Each test first asserts that this JVM counts as the :protect process and resets the
 * preferences. The browser tests read the last URL the shadowed WebView was asked to load. The
 * cleaning tests register FakeBrowserProvider and click the screen's clean button. They then check
 * the URI the provider was asked to delete, the stored count, and the result-page intent that
 * assertResultPage inspects.
 */
package com.velmetor.cleaner.feature.tools.broswer.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.EditText;

import com.base.preference.AppPreferences;
import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.feature.tools.broswer.FakeBrowserProvider;
import com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity;
import com.velmetor.cleaner.feature.tools.broswer.ui.SearchHistoryActivity;
import com.velmetor.cleaner.feature.tools.broswer.ui.WebsiteHistoryActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Browser jobs that read or count in the preferences, so they run in the JVM that stands for the
 * :protect process. The old browser provider is played by FakeBrowserProvider; WebView loads
 * nothing here, it only records what it is asked to load.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {

    @Before
    public void inProtectProcess() throws Exception {
        // The test fails fast when the JVM is not set up as :protect, because the count assertions
        // below depend on it. The reset runs before every test, after this check.
        assertTrue(ProcessUtils.isProtectProcess());
        FreshPreferences.reset();
    }

    /**
     * Clearing URL history releases each page's icon first; Robolectric has no WebView provider
     * to give the icon database, so this plays one (icons are a no-op since the Chromium WebView).
     * Returns the field to reset.
     */
    private static Field fakeWebViewProvider() throws Exception {
        // Every icon method does nothing, so releasing each page's icon during the clean has no
        // effect.
        final WebIconDatabase icons = new WebIconDatabase() {
            public void open(String path) { }
            public void close() { }
            public void removeAllIcons() { }
            public void requestIconForPageUrl(String url, IconListener listener) { }
            public void bulkRequestIconForPageUrl(android.content.ContentResolver cr, String where, IconListener listener) { }
            public void retainIconForPageUrl(String url) { }
            public void releaseIconForPageUrl(String url) { }
        };
        Class<?> type = Class.forName("android.webkit.WebViewFactoryProvider");
        // A dynamic proxy implements the hidden WebViewFactoryProvider interface without naming
        // its methods at compile time. It answers getWebIconDatabase with the icons above and
        // answers every other call with null.
        Object provider = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return method.getName().equals("getWebIconDatabase") ? icons : null;
            }
        });
        // Setting the static sProviderInstance makes WebViewFactory hand out this proxy. The Field
        // is returned so the caller can set it back to null afterwards.
        Field field = Class.forName("android.webkit.WebViewFactory").getDeclaredField("sProviderInstance");
        field.setAccessible(true);
        field.set(null, provider);
        return field;
    }

    private static void assertResultPage(Activity screen, int cleaned) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // intent is read once per screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(3, next.getIntExtra("come_from", -1));
        assertEquals(cleaned, next.getIntExtra("num_cleaned", -1));
        assertTrue(screen.isFinishing());
    }

    private static String lastLoaded(Activity screen) {
        // The shadow records only the URL of the most recent load, so earlier loads cannot be
        // checked here.
        return shadowOf((WebView) screen.findViewById(R.id.webview_layout)).getLastLoadedUrl();
    }

    @Test
    public void privateBrowserLoadsTheUrlItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateBrowserActivity.class);
        intent.putExtra("url", "https://example.org/page");
        PrivateBrowserActivity screen = Robolectric.buildActivity(PrivateBrowserActivity.class, intent).setup().get();

        assertEquals("https://example.org/page", lastLoaded(screen));
    }

    @Test
    public void searchBoxSearchesWordsAndLoadsAddresses() {
        PrivateBrowserActivity screen = Robolectric.buildActivity(PrivateBrowserActivity.class).setup().get();
        // With no "url" extra, the screen loads DEFAULT_URL during setup.
        assertEquals(PrivateBrowserActivity.DEFAULT_URL, lastLoaded(screen));
        EditText box = screen.findViewById(R.id.url_input_et);

        box.setText("cats");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.google.com/search?q=cats", lastLoaded(screen));

        box.setText("https://example.org/a");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A full https address is loaded unchanged.
        assertEquals("https://example.org/a", lastLoaded(screen));
    }

    @Test
    public void searchHistoryCleanDeletesAndOpensResultPage() {
        FakeBrowserProvider provider = Robolectric.setupContentProvider(FakeBrowserProvider.class, "browser");
        // Rows go under "searches", the last path segment of the URI the search-history screen
        // deletes.
        provider.add("searches", "cats", null, null, 1L);
        provider.add("searches", "dogs", null, null, 2L);
        SearchHistoryActivity screen = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();

        screen.findViewById(R.id.btn_clean).performClick();

        // The delete reaches the provider with caller_is_syncadapter=true as a query parameter.
        // The provider removes both "searches" rows, so the stored count and the result page both
        // show 2.
        assertEquals("content://browser/searches?caller_is_syncadapter=true", provider.deletedUri.toString());
        assertEquals(2, AppPreferences.Settings2.CleanRecord.getCleanedSearches());
        assertResultPage(screen, 2);
    }

    @Test
    public void urlHistoryCleanDeletesAndOpensResultPage() throws Exception {
        FakeBrowserProvider provider = Robolectric.setupContentProvider(FakeBrowserProvider.class, "browser");
        // History rows are added under "bookmarks" because FakeBrowserProvider maps the "history"
        // segment onto that table.
        provider.add("bookmarks", null, "https://example.org/", "Example", 1L);
        provider.add("bookmarks", null, "https://example.net/", "Net", 2L);
        WebsiteHistoryActivity screen = Robolectric.buildActivity(WebsiteHistoryActivity.class).setup().get();

        // The WebView provider is installed only around the click and cleared in finally. A
        // failing click therefore still leaves WebViewFactory's static field null for later tests.
        Field webViewProvider = fakeWebViewProvider();
        try {
            ((ViewGroup) screen.findViewById(R.id.layout_bottom_btn)).getChildAt(0).performClick();
        } finally {
            webViewProvider.set(null, null);
        }

        // The URI ends in "history", which the provider maps to the two "bookmarks" rows, so the
        // stored URL count and the result page both show 2.
        assertEquals("content://browser/history?caller_is_syncadapter=true", provider.deletedUri.toString());
        assertEquals(2, AppPreferences.Settings2.CleanRecord.getCleanedUrls());
        assertResultPage(screen, 2);
    }
}
