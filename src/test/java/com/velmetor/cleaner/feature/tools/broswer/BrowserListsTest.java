/*
 * Two Robolectric checks of the browser list screens that read no preferences. The first registers
 * FakeBrowserProvider under the "browser" authority and reads the bookmark rows back through the
 * screen's adapter. The second opens all three list screens with no provider registered and checks
 * that each shows its empty state.
 */
package com.velmetor.cleaner.feature.tools.broswer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.ui.BookmarkActivity;
import com.velmetor.cleaner.feature.tools.broswer.ui.SearchHistoryActivity;
import com.velmetor.cleaner.feature.tools.broswer.ui.WebsiteHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The browser screens that read no preferences, in the main process: bookmarks listed from the
 * browser provider, and the three lists on a device without one (API 23 and later).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserListsTest {

    @Test
    public void bookmarksListTheProviderRows() {
        // The provider is registered under the "browser" authority before the activity is built,
        // so the rows already exist when the screen queries them.
        FakeBrowserProvider provider = Robolectric.setupContentProvider(FakeBrowserProvider.class, "browser");
        provider.add("bookmarks", null, "https://example.org/", "Example", 1L);
        provider.add("bookmarks", null, "https://example.net/", "Net", 2L);

        BookmarkActivity screen = Robolectric.buildActivity(BookmarkActivity.class).setup().get();

        ListView list = screen.findViewById(R.id.browser_data_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second row added, so the adapter keeps the provider's insertion order.
        // A null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Net", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
        assertEquals("https://example.net/", ((TextView) row.findViewById(R.id.app_desc)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.null_data_layout).getVisibility());
    }

    @Test
    public void withoutBrowserProviderTheListsShowNoData() {
        // No provider is registered in this test, so every screen's query finds no "browser"
        // authority.
        Class<?>[] screens = {SearchHistoryActivity.class, WebsiteHistoryActivity.class, BookmarkActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            // The screen's simple name is the assertion message, so a failure names the screen
            // that did not show its empty layout.
            assertEquals(screen.getSimpleName(), View.VISIBLE, activity.findViewById(R.id.null_data_layout).getVisibility());
            assertEquals(screen.getSimpleName(), View.GONE, activity.findViewById(R.id.layout_bottom_btn).getVisibility());
        }
    }
}
