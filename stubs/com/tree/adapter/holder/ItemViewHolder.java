// Stand-in for the tree-list library's view holder (a TreeRecyclerView-style library; the first
// commit calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.holder;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one inflated row and finds its views by id once. A row has at most one check box, which
 * setChecked and setCheckable reach without an id.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View checkableView;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        checkableView = findCheckable(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImage(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
    }

    public void setChecked(boolean checked) {
        ((Checkable) checkableView).setChecked(checked);
    }

    /**
     * A row that is not checkable keeps its box but disables it.
     */
    public void setCheckable(boolean checkable) {
        checkableView.setEnabled(checkable);
    }

    private static View findCheckable(View view) {
        if (view instanceof Checkable) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findCheckable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
