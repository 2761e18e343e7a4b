/*
 * Checks the adapter that ListExample.build makes from a list of names and a selected name. Its
 * updater must keep the name lookup in step with adds, removes and clears. The selection must stay
 * on the "b" row through changes and show as the bound row's activated state.
 */
package com.app.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.listupdate.BaseListUpdater;
import com.app.selection.KeyedItemAdapter;
import com.app.ui.adapter.ItemViewHolder;
import com.app.ui.item.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListExampleTest {

    @Test
    public void keysFollowAddsAndRemoves() {
        KeyedItemAdapter adapter = ListExample.build(Arrays.asList("a", "b", "c"), "b");
        BaseListUpdater updater = adapter.getListUpdater();

        Item d = new ListExample.Name("d");
        updater.add(d);
        assertSame(d, adapter.findItem("d"));

        // There are four rows after adding "d"; removing "a" leaves 3.
        updater.remove(adapter.findItem("a"));
        assertNull(adapter.findItem("a"));
        assertEquals(3, adapter.getItemCount());

        // clear drops every key, so a name that was listed before it is no longer found.
        updater.clear();
        assertNull(adapter.findItem("c"));
    }

    @Test
    public void selectionSurvivesAChangeAndShowsOnItsRow() {
        KeyedItemAdapter adapter = ListExample.build(Arrays.asList("a", "b", "c"), "b");
        BaseListUpdater updater = adapter.getListUpdater();

        updater.add(new ListExample.Name("d"));
        updater.set(2, new ListExample.Name("e"));

        // The test looks up b's row after the changes rather than assuming its position, and the
        // row replaced at 2 must not be selected.
        int index = updater.indexOf(adapter.findItem("b"));
        assertTrue(adapter.isSelected(index));
        assertFalse(adapter.isSelected(2));

        // A FrameLayout under the Robolectric application serves as the parent view that
        // onCreateViewHolder is given.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, index);
        assertEquals("b", ((TextView) holder.itemView).getText().toString());
        assertTrue(holder.itemView.isActivated());
        // DragSelectRecyclerView finds the touched row through this tag.
        assertSame(holder, holder.itemView.getTag());
    }
}
