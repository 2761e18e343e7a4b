package com.quaroza.recommendlib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Items are kept newest-first because addItem always prepends.
 */
public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<AppItem> items;
    LayoutInflater inflater;
    Context context;

    public AppAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<AppItem>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View v = inflater.inflate(R.layout.item_recommend_app, null);
        // The view type is fixed on the holder at creation and controls what onBindViewHolder
        // fills in.
        RecyclerView.ViewHolder viewHolder = new AppViewHolder(v, viewType);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                      int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppItem item = items.get(position);
        // Holders of any other type are left exactly as they were inflated or last bound.
        if (viewHolder.itemType == AppItem.TYPE_APP) {
            viewHolder.icon.setImageResource(item.iconRes);
            viewHolder.titleView.setText(item.title);
            viewHolder.descriptionView.setText(item.description);
            viewHolder.actionButton
                    .setText(R.string.action_button_text);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from each item, so it must match a type the holder understands.
        return items.get(position).viewType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    private void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Skips an item for the host app's own package, so the app never recommends itself.
     */
    public final void addItem(AppItem item) {
        if (context.getPackageName().equals(item.packageName)) {
            return;
        }
        // Prepending shifts existing items down by one. For example, after three adds the first
        // item added is at index 2.
        items.add(0, item);
        notifyItemInserted(0);
    }

    private void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    final class AppViewHolder extends RecyclerView.ViewHolder {

        private int itemType;
        public ImageView icon;
        public TextView titleView;
        public TextView descriptionView;
        public Button actionButton;

        public AppViewHolder(View view, int itemType) {
            super(view);
            // One listener serves both the button and the whole row, so both clicks act the same.
            AppClickListener listener = new AppClickListener(this,
                    AppAdapter.this);
            this.itemType = itemType;
            icon = view.findViewById(R.id.app_icon);
            titleView = view.findViewById(R.id.app_title);
            descriptionView = view.findViewById(R.id.app_desc);

            actionButton = view.findViewById(R.id.app_button);
            actionButton.setOnClickListener(listener);
            view.setOnClickListener(listener);
        }
    }
}
