/*
 * Builds RecommendAppsActivity under Robolectric and lays out its RecyclerView by hand, so the
 * rows exist as child views. It then checks the item count and the first row's title, and that the
 * row's button starts an activity whose data names the clicked app's package.
 */
package com.quaroza.recommendlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendAppsActivityTest {

    @Test
    public void listsTheOtherAppsAndOpensTheStorePageOfTheClickedOne() {
        RecommendAppsActivity activity = Robolectric.buildActivity(RecommendAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The manual measure and layout give the list bounds, so it binds rows as the child views
        // that getChildAt reads below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        // This app's own entry is skipped; the last one added stands first.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.app_title);
        assertEquals(activity.getString(R.string.magichat_title), firstTitle.getText().toString());

        list.getChildAt(0).findViewById(R.id.app_button).performClick();
        // The store page is read from the application's started activities, since the click is
        // expected to start it there.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().contains("id=com.quaroza.magichat"));
    }
}
