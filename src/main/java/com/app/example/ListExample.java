package com.app.example;

import com.app.listupdate.BaseListUpdater;
import com.app.selection.KeyedItemAdapter;
import com.app.ui.item.KeyedItem;

import java.util.List;

/**
 * Feeds names through the list updater into a keyed, selectable adapter, then selects one of them
 * by its key.
 */
public final class ListExample {

    /**
     * A name that is its own key; its row shows the name.
     */
    static final class Name implements KeyedItem {
        private final String name;

        Name(String name) {
            this.name = name;
        }

        @Override
        public Object getKey() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static KeyedItemAdapter build(List<String> names, String selectedName) {
        KeyedItemAdapter adapter = new KeyedItemAdapter();
        BaseListUpdater updater = adapter.getListUpdater();
        // Fine-grained notifications instead of a full refresh on every change.
        updater.setEnabled(true);
        for (String name : names) {
            updater.add(new Name(name));
        }
        adapter.setSelected(updater.indexOf(adapter.findItem(selectedName)), true);
        return adapter;
    }
}
