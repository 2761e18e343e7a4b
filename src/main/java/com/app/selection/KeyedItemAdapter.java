/*
 * Keeps a key-to-item map in step with an adapter's list. List changes go through
 * KeyedListUpdater, which is created lazily around the base class's updater. Each change is passed
 * to that delegate, which edits the list and notifies, and then the map gains or loses entries for
 * KeyedItem instances. setItems rebuilds the whole map. findItem and findIndex read it, and
 * findIndex gets the item's position through the delegate's indexOf. Items that are not KeyedItem
 * never enter the map.
 */
package com.app.selection;

import com.app.ui.adapter.ItemAdapter;
import com.app.ui.core.AdapterConfig;
import com.app.ui.core.ListAdapterBase;
import com.app.ui.item.Item;
import com.app.ui.item.KeyedItem;
import com.app.listupdate.BaseListUpdater;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter that keeps a lookup of keyed items, updated while items are changed through its list updater.
 */
public final class KeyedItemAdapter extends ListAdapterBase {

    /**
     * Built on first use by getListAdapter and reused for every list change made through
     * getListUpdater.
     */
    private KeyedListUpdater adapter;
    /**
     * Maps KeyedItem.getKey() to its item; putting a second item with an equal key replaces the
     * first entry.
     */
    private final HashMap<Object, Item> itemsByKey = new HashMap<>();

    public KeyedItemAdapter() {
    }

    private KeyedItemAdapter(AdapterConfig config) {
        super(config);
    }

    @Override
    public final BaseListUpdater getListUpdater() {
        // Handing out the keyed wrapper instead of the base updater is what keeps itemsByKey
        // current when callers edit the list.
        return getListAdapter();
    }

    @Override
    public final void setItems(List<Item> items) {
        super.setItems(items);

        // Clearing first drops the keys of items no longer in the list before the new ones are
        // registered.
        itemsByKey.clear();
        getListAdapter().registerKeys(getItems());
    }

    public Item findItem(Object key) {
        if (key == null) return null;
        return itemsByKey.get(key);
    }

    private int findIndex(Object key) {
        Item match = key == null ? null : itemsByKey.get(key);
        // A missing or null key gives -1 without a scan; a found item is located by the delegate's
        // indexOf, so its current position is returned even after inserts shift it.
        return match == null ? -1 : getListAdapter().indexOfItem(match);
    }

    private KeyedListUpdater getListAdapter() {
        if (adapter == null)
            adapter = new KeyedListUpdater(this, super.getListUpdater());
        return adapter;
    }

    public final class KeyedListUpdater extends BaseListUpdater {

        /**
         * Does the actual list edits and adapter notifications; this wrapper only adds the key
         * bookkeeping.
         */
        BaseListUpdater<Item> delegate;

        public KeyedListUpdater(ItemAdapter adapter, BaseListUpdater<Item> delegate) {
            super(adapter);
            this.delegate = delegate;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // The enabled state lives in the delegate, so reading or writing it here matches the
            // mode the delegate notifies in.
            delegate.setEnabled(enabled);
        }

        @Override
        public boolean isEnabled() {
            return delegate.isEnabled();
        }

        @Override
        public void add(Object entity) {
            Item i = (Item) entity;
            delegate.add(i);
            delegate.indexOf(i);
            trackKey(i);
        }

        private void addKeyed(Item item) {
            delegate.add(item); // Adds to list and updates list adapter
            delegate.indexOf(item);
            trackKey(item);
        }

        @Override
        public void set(int position, Object entity) {
            Item i = (Item) entity;
            // The outgoing item's key is dropped before the new one is tracked, so setting an item
            // with key A over one with key B leaves only A in the map.
            Item old = delegate.get(position);
            if (old instanceof KeyedItem) {
                itemsByKey.remove(((KeyedItem) old).getKey());
            }
            delegate.set(position, i);
            trackKey(i);
        }

        private void setKeyed(int position, Item item) {
            delegate.set(position, item);
            trackKey(item);
        }

        @Override
        public void removeAt(int position) {
            // Read before removal, because after removeAt the position refers to the next item.
            Item i = delegate.get(position);
            if (i instanceof KeyedItem) {
                itemsByKey.remove(((KeyedItem) i).getKey());
            }
            delegate.removeAt(position);
        }

        @Override
        public void remove(Object entity) {
            Item i = (Item) entity;
            delegate.remove(i);
            indexOfItem(i);
            // The key is dropped whether or not the item was found in the list.
            if (i instanceof KeyedItem) {
                itemsByKey.remove(((KeyedItem) i).getKey());
            }
        }

        private void replaceKeyed(Item item) {
            delegate.remove(item);
            indexOfItem(item);
            if (item instanceof KeyedItem) {
                itemsByKey.remove(((KeyedItem) item).getKey());
            }
        }

        @Override
        public void removeAll(List list) {
            delegate.removeAll(list);

            // Every listed KeyedItem loses its key, in step with the delegate removing every equal
            // element.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Item item = (Item) list.get(i);
                if (item instanceof KeyedItem) {
                    itemsByKey.remove(((KeyedItem) item).getKey());
                }
            }
        }

        @Override
        public int indexOf(Object entity) {
            return indexOfItem((Item) entity);
        }

        public int indexOfItem(Item item) {
            // delegates to the wrapped updater
            return delegate.indexOf(item);
        }

        /**
         * Used by setItems, insertAllAt, addAll and replaceAll; entries that are not KeyedItem are
         * skipped.
         */
        public void registerKeys(List<Item> items) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                Item item = items.get(i);
                if (item instanceof KeyedItem) {
                    //noinspection unchecked
                    itemsByKey.put(((KeyedItem) item).getKey(), item);
                }
            }
        }

        private void registerKey(Item item) {
            if (item instanceof KeyedItem) {
                itemsByKey.put(((KeyedItem) item).getKey(), item);
            }
        }

        private void trackKey(Item item) {
            if (item instanceof KeyedItem) {
                itemsByKey.put(((KeyedItem) item).getKey(), item);
            }
        }

        /**
         * Mapping, mappers, notifications and the adapter are forwarded, so positions match the
         * delegate's mappers.
         */
        @Override
        public int toVisiblePosition(int position) {
            return delegate.toVisiblePosition(position);
        }

        @Override
        public void insertAllAt(int position, List entities) {
            delegate.insertAllAt(position, entities);
            registerKeys(entities);
        }

        @Override
        public int toOriginalPosition(int position) {
            return delegate.toOriginalPosition(position);
        }

        @Override
        public void notifyDataChanged() {
            delegate.notifyDataChanged();
        }

        @Override
        public void removeMapper(PositionMapper mapper) {
            delegate.removeMapper(mapper);
        }

        @Override
        public void addMapper(PositionMapper mapper) {
            delegate.addMapper(mapper);
        }

        @Override
        public Object get(int position) {
            return delegate.get(position);
        }

        private Item getItem(int position) {
            return delegate.get(position);
        }

        @Override
        public void addAll(List list) {
            delegate.addAll(list);
            registerKeys(list);
        }

        @Override
        public void setAdapter(ItemAdapter adapter) {
            delegate.setAdapter(adapter);
        }

        @Override
        public ItemAdapter getAdapter() {
            return delegate.getAdapter();
        }

        @Override
        public void replaceAll(List list) {
            delegate.replaceAll(list);
            // Cleared after the delegate replaces the list, then only the new entries are
            // registered.
            itemsByKey.clear();
            registerKeys(list);
        }

        @Override
        public void insertAt(int position, Object entity) {
            Item i = (Item) entity;
            delegate.insertAt(position, i);
            trackKey(i);
        }

        private void insertKeyed(int position, Item item) {
            delegate.insertAt(position, item);
            trackKey(item);
        }

        @Override
        public void clear() {
            delegate.clear();
            // The map is emptied after the list, so no key outlasts a clear.
            itemsByKey.clear();
        }
    }
}
