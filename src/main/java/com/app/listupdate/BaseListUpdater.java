package com.app.listupdate;

import com.app.ui.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a way to update the data set without having to reference the adapter and the underlying data set.
 * Also allows focusing on the data and forgetting about updating the adapter view.
 * <p>
 * NOTE: If you manipulate your data set manually without using a {@link BaseListUpdater}, you must be sure to call
 * {@link ItemAdapter#notifyDataSetChanged()} or one of its variations after updating the data set.
 */
public abstract class BaseListUpdater<T> {

    /**
     * Subclasses reach this through getAdapter(), which they may override; notifyDataChanged()
     * reads the field directly.
     */
    private ItemAdapter<T> adapter;

    /**
     * Defaults to false, so until setEnabled(true) is called, updaters fall back to
     * notifyDataChanged().
     */
    private boolean enabled;

    /**
     * Created on the first addMapper() call; while null, positions pass through unchanged.
     */
    private ArrayList<PositionMapper> mappers;

    public BaseListUpdater(ItemAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Adds the specified entity at the end of the array.
     *
     * @param entity The entity to add at the end of the array.
     */
    public abstract void add(T entity);

    /**
     * Adds the entities in the specified collection to the end of the array.
     * The entities are added in the order they are returned by the iterator
     * obtained by calling {link iterator}.
     *
     * @param entities The entities to add at the end of the array.
     */
    public abstract void addAll(List<T> entities);

    /**
     * Inserts the specified entity at the specified position in the list.
     *
     * @param position The index at which the entity must be inserted.
     * @param entity   The entity to insert into the list.
     */
    public abstract void insertAt(int position, T entity);

    /**
     * Inserts the specified entities at the specified position in the array.
     * The new entities will be inserted in the array in the order they are returned
     * by the iterator obtained by calling {link iterator}.
     *
     * @param position The index at which to insert.
     * @param entities A collection containing the entities to insert into the array.
     */
    public abstract void insertAllAt(int position, List<T> entities);

    /**
     * Replace all the entities from the array with the entities in the specified
     * collection. The entities are added in the order they are returned by the
     * iterator obtained by calling {link iterator}.
     *
     * @param entities A collection containing the entities to insert into the array.
     */
    public abstract void replaceAll(List<T> entities);

    /**
     * Removes the specified entity from the array if it is in the list.
     *
     * @param entity The entity to remove.
     */
    public abstract void remove(T entity);

    /**
     * Removes the entities in the specified list from the array.
     *
     * @param entities The list of entities to remove.
     */
    public abstract void removeAll(List<T> entities);

    /**
     * Removes the entity at the specified position in the list.
     *
     * @param position The position of the entity to remove.
     */
    public abstract void removeAt(int position);

    /**
     * Returns the element at the specified position in the list.
     *
     * @param position The position to retrieve.
     */
    public abstract T get(int position);

    public abstract void set(int position, T entity);

    /**
     * Returns the position of the specified entity or -1
     * if the entity is not presented in the array.
     *
     * @param entity The entity to search the array for.
     * @return The position of the specified entity, or -1.
     */
    public abstract int indexOf(T entity);

    /**
     * Removes every entities from the array.
     */
    public abstract void clear();

    public ItemAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(ItemAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @SuppressWarnings("unused")
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Notifies a dataset change.
     * If {@link #isEnabled()} returns false, this will be allowed to fall through on updates (eg. {@link #removeAt(int)}, etc).
     * <p>
     * See {@link ItemAdapter#notifyDataSetChanged()}.
     */
    public void notifyDataChanged() {
        // Uses the field rather than getAdapter(), so an override of getAdapter() does not change
        // which adapter is notified here.
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts between an index in the data list ("original") and a row position in the adapter
     * ("visible").
     */
    public interface PositionMapper {
        int toOriginal(int position);

        int toVisible(int position);
    }

    /**
     * Removes a previously added {@link PositionMapper}.
     */
    @SuppressWarnings("unused")
    public void removeMapper(PositionMapper mapper) {
        // Removing a mapper before any was added is a no-op.
        if (mappers == null) {
            return;
        }
        mappers.remove(mapper);
    }

    /**
     * Adds a {@link PositionMapper} used to translate positions, for example when the adapter shows header views.
     *
     * @param mapper The mapper to add.
     */
    @SuppressWarnings("unused")
    public void addMapper(PositionMapper mapper) {
        if (mappers == null) {
            mappers = new ArrayList<>();
        }
        mappers.add(mapper);
    }

    /**
     * Mappers run in the order they were added, and each receives the previous mapper's result.
     */
    public int toOriginalPosition(int position) {
        if (mappers != null) {
            for (PositionMapper p : mappers) {
                position = p.toOriginal(position);
            }
        }
        return position;
    }

    /**
     * For example, with two mappers that each add 1 for a header row, data index 0 becomes visible
     * position 2.
     */
    public int toVisiblePosition(int position) {
        if (mappers != null) {
            for (PositionMapper p : mappers) {
                position = p.toVisible(position);
            }
        }
        return position;
    }

}
