package com.app.listupdate;

import com.app.ui.adapter.ItemAdapter;

import java.util.List;

/**
 * Wraps an {@link ItemAdapter} and provides a way to update the data set without having to reference the adapter.
 * Also allows focusing on the data and forgetting about updating the adapter view.
 * <p>
 * If you manipulate your data set manually without using a {@link BaseListUpdater}, you must be sure to call
 * {@link ItemAdapter#notifyDataSetChanged()} or one of its variations after updating the data set.
 */
public class NotifyingListUpdater<T> extends BaseListUpdater<T> {

    public NotifyingListUpdater(ItemAdapter<T> adapter) {
        super(adapter);
    }

    @Override
    public void add(T entity) {
        getAdapter().getItems().add(entity);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            int position = toVisiblePosition(getAdapter().getItems().size() - 1);
            getAdapter().notifyItemInserted(position);
        }
    }

    @Override
    public void addAll(List<T> entities) {
        // With 3 items before and 2 added, the size becomes 5 and the inserted range starts at 5 -
        // 2 = 3.
        getAdapter().getItems().addAll(entities);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            // the new entities start where the list ended before adding them
            int position = toVisiblePosition(getAdapter().getItems().size() - entities.size());
            getAdapter().notifyItemRangeInserted(position, entities.size());
        }
    }

    @Override
    public final void insertAt(int position, T entity) {
        getAdapter().getItems().add(position, entity);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            // The position is converted only after the data list is changed, because the adapter
            // counts rows that PositionMapper instances add around the data.
            position = toVisiblePosition(position);
            getAdapter().notifyItemInserted(position);
        }
    }

    @Override
    public void insertAllAt(int position, List<T> entities) {
        getAdapter().getItems().addAll(position, entities);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            position = toVisiblePosition(position);
            getAdapter().notifyItemRangeInserted(position, entities.size());
        }
    }

    @Override
    public final void replaceAll(List<T> entities) {
        int oldSize = getAdapter().getItems().size();
        getAdapter().setItems(entities);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            // The changed range covers the rows both lists share, starting at row 0; the rest are inserted or removed.
            int newSize = getAdapter().getItems().size();
            getAdapter().notifyItemRangeChanged(0, Math.min(oldSize, newSize));
            if (newSize > oldSize) {
                getAdapter().notifyItemRangeInserted(toVisiblePosition(oldSize), newSize - oldSize);
            } else if (newSize < oldSize) {
                getAdapter().notifyItemRangeRemoved(toVisiblePosition(newSize), oldSize - newSize);
            }
        }
    }

    private void replaceAllQuietly(List<T> entities) {
        getAdapter().setItems(entities);
    }

    @Override
    public void remove(T entity) {
        // The index must be read before removal, since afterwards indexOf would return -1 or
        // another entity's position.
        int originalPos = indexOf(entity);
        getAdapter().getItems().remove(entity);

        if (!isEnabled()) {
            notifyDataChanged();
        } else if (originalPos >= 0) {
            int visiblePos = toVisiblePosition(originalPos);
            getAdapter().notifyItemRemoved(visiblePos);
        }
    }

    @Override
    public void removeAll(List<T> entities) {
        getAdapter().getItems().removeAll(entities);

        // Removed entities need not be contiguous, so this always refreshes the whole data set,
        // even when enabled.
        notifyDataChanged();
    }

    @Override
    public final void removeAt(int position) {
        getAdapter().getItems().remove(position);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            position = toVisiblePosition(position);
            getAdapter().notifyItemRemoved(position);
        }
    }

    private List<T> getList() {
        return getAdapter().getItems();
    }

    @Override
    public final void set(int position, T entity) {
        getAdapter().getItems().set(position, entity);

        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            position = toVisiblePosition(position);
            getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public final T get(int position) {
        return getAdapter().getItems().get(position);
    }

    @Override
    public final int indexOf(T entity) {
        return getAdapter().getItems().indexOf(entity);
    }

    @Override
    public final void clear() {
        getAdapter().clearItems();

        // Always a full refresh, whatever isEnabled() returns.
        notifyDataChanged();
    }

}
