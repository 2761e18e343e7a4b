package com.app.selection;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.adapter.ItemAdapter;
import com.app.ui.adapter.ItemViewHolder;

import java.util.ArrayList;

/**
 * Provides selection/deselection/toggle/etc functionality to an adapter derived
 * from {@link ItemAdapter}.
 */
public abstract class SelectableAdapter<T> extends ItemAdapter<T> {

    /**
     * Stays at -1 until the first updateLastSize() call; after that it equals the selection count
     * at the last change.
     */
    private int lastSize = -1;
    /**
     * -1 means no limit on how many items may be selected.
     */
    private int maxSelection = -1;
    /**
     * Holds adapter positions as boxed Integers. Removal must pass Integer.valueOf(index) so that
     * remove(Object) is called rather than remove(int), which would remove by list position.
     */
    private ArrayList<Integer> selectedIndices;
    private SelectionListener listener;

    protected SelectableAdapter() {
        selectedIndices = new ArrayList<>();
    }

    private static boolean alwaysTrue() {
        return true;
    }

    /**
     * Keeps lastSize equal to the current number of selected indices.
     */
    private void updateLastSize() {
        if (lastSize != selectedIndices.size())
            lastSize = selectedIndices.size();
    }

    private void setMaxSelection(int max) {
        maxSelection = max;
    }

    private void setListener(@Nullable SelectionListener listener) {
        this.listener = listener;
    }

    private void saveIndices(String key, Bundle out) {
        out.putSerializable(key, selectedIndices);
    }

    private void restoreIndices(String key, Bundle in) {
        // Without the key, the current selection is kept. A null value is replaced by an empty
        // list so that later contains() and size() calls cannot throw.
        if (in != null && in.containsKey(key)) {
            //noinspection unchecked
            selectedIndices = (ArrayList<Integer>) in.getSerializable(key);
            if (selectedIndices == null) selectedIndices = new ArrayList<>();
            updateLastSize();
        }
    }

    /**
     * Selects or deselects the item at the given index in the adapter and notifies the adapter
     * when the state changed.
     *
     * @param index    The index of the item in the adapter to select
     * @param selected Whether the item should be selected or deselected (if not already in that state)
     */
    public final void setSelected(int index, boolean selected) {
        if (selected) {
            // Once maxSelection items are selected, further selections are ignored silently. The
            // adapter is notified only when the set actually changes.
            if (!selectedIndices.contains(index) && (maxSelection == -1 || selectedIndices.size() < maxSelection)) {
                selectedIndices.add(index);
                notifyDataSetChanged();
            }
        } else {
            if (selectedIndices.contains(index)) {
                selectedIndices.remove(Integer.valueOf(index));
                notifyDataSetChanged();
            }
        }

        updateLastSize();
    }

    /**
     * Toggles the selection at the given index.
     *
     * @param index The index of the item in the adapter to select
     */
    private boolean toggleSelected(int index) {
        boolean selected;
        // Deselecting is always allowed. At the limit, an unselected index stays unselected and
        // false is returned, but the adapter is still notified.
        if (selectedIndices.contains(index)) {
            selectedIndices.remove(Integer.valueOf(index));
            selected = false;
        } else if (maxSelection == -1 || selectedIndices.size() < maxSelection) {
            selectedIndices.add(index);
            selected = true;
        } else {
            selected = false;
        }
        notifyDataSetChanged();

        updateLastSize();
        return selected;
    }

    /**
     * Selects/deselects all items based on the statuses of their indices during dragging. Every item between the
     * position where the drag started and the currently dragged position is selected; items outside that range
     * that were reached earlier are deselected.
     *
     * @param selectedIndex the adapter position where the drag started
     * @param startIndex    the adapter position that is currently dragged over
     * @param minReached    the minimum index that was selected (used for if a user is dragging back and forth)
     * @param maxReached    the maximum index that was selected (same purpose as above)
     */
    public final void selectRange(int selectedIndex, int startIndex, int minReached, int maxReached) {
        // selectedIndex is the drag origin and startIndex the current position. For example, with
        // origin 5, current 3, min 2 and max 7, rows 3 to 5 are selected, row 2 is deselected, and
        // rows 6 to 7 are deselected.
        if (selectedIndex == startIndex) {
            // they scrolled the ending index back to the starting position, user doesn't want any more selections from their drag
            for (int i = minReached; i <= maxReached; i++) {
                // The origin row stays selected while the range collapses around it.
                if (i != selectedIndex)
                    setSelected(i, false);
            }
        } else if (startIndex < selectedIndex) {
            // dragged above the starting position
            for (int i = startIndex; i <= selectedIndex; i++) {
                // reselect all possible items in case they were deselected during dragging
                setSelected(i, true);
            }
            if (minReached >= 0 && minReached < startIndex) {
                // deselect items between minimum reached and the current position
                for (int i = minReached; i < startIndex; i++) {
                    if (i != selectedIndex)
                        setSelected(i, false);
                }
            }
            if (maxReached >= 0) {
                // deselect items below the starting position up to max reached
                for (int i = selectedIndex + 1; i <= maxReached; i++) {
                    setSelected(i, false);
                }
            }
        } else {
            // dragged below the starting position
            for (int i = selectedIndex; i <= startIndex; i++) {
                // reselect all possible items in case they were deselected during dragging
                setSelected(i, true);
            }
            if (maxReached >= 0 && maxReached > startIndex) {
                // deselect items between the current position and max reached
                for (int i = startIndex + 1; i <= maxReached; i++) {
                    if (i != selectedIndex)
                        setSelected(i, false);
                }
            }
            if (minReached >= 0) {
                // deselect items above the starting position down to minimum reached
                for (int i = minReached; i < selectedIndex; i++) {
                    setSelected(i, false);
                }
            }
        }

        // Each setSelected() call already updates lastSize; this call covers the case where every
        // loop was empty.
        updateLastSize();
    }

    /**
     * Clears selections and notifies the adapter.
     */
    private void clearSelection() {
        selectedIndices.clear();

        notifyDataSetChanged();
        updateLastSize();
    }

    /**
     * @return the number of selected items
     */
    private int getSelectedCount() {
        return selectedIndices.size();
    }

    /**
     * @return a collection of selected indices
     */
    private ArrayList<Integer> getSelectedIndices() {
        // Creates the list if it is null, so callers never receive null.
        return selectedIndices == null ? selectedIndices = new ArrayList<>() : selectedIndices;
    }

    /**
     * Checks to see whether or not an item is selected.
     *
     * @param index The selected index to check
     * @return true if selected, false otherwise
     */
    public boolean isSelected(int index) {
        return selectedIndices.contains(index);
    }

    /**
     * Stores the view holder as the tag of its item view so its position can be looked up while dragging.
     */
    @Override
    public final void onViewHolderCreated(@NonNull ItemViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // DragSelectRecyclerView.findPosition() reads this tag to map a touched view to its
        // adapter position, and throws if the tag is not a ViewHolder.
        holder.itemView.setTag(holder);
    }

    private void saveSelectionState(Bundle outState) {
        // Uses the same key that restoreSelectionState() looks for; saveIndices() lets the caller
        // choose the key.
        outState.putSerializable("selected_indices", selectedIndices);
    }

    private void restoreSelectionState(Bundle savedState) {
        if (savedState != null && savedState.containsKey("selected_indices")) {
            //noinspection unchecked
            selectedIndices = (ArrayList<Integer>) savedState.getSerializable("selected_indices");
            if (selectedIndices == null) selectedIndices = new ArrayList<>();
            updateLastSize();
        }
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

}
