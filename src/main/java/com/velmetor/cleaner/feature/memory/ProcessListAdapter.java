/*
 * Binds AppMemoryInfo entries to rows with icon, label, formatted size and a radio button that
 * shows whether the entry is selected. Each row's button gets an ItemClickListener that flips the
 * entry's flag and refreshes the list. ItemComparator orders entries with selected ones first,
 * then by size descending, non-system before system, then by label.
 */
package com.velmetor.cleaner.feature.memory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaroza.baselib.util.FileSizeUtil;
import com.velmetor.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ProcessListAdapter extends BaseAdapter {
    /**
     * Static and replaced with an empty list by every constructor call, so all adapters share one
     * list and creating an adapter clears it.
     */
    public static List<Integer> selectedItems;
    public List<AppMemoryInfo> items;
    LayoutInflater inflater = null;
    private Context context;

    public ProcessListAdapter(Context ctx, List<AppMemoryInfo> data) {
        super();
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        selectedItems = new ArrayList<Integer>();
        // The caller's list is held by reference, so changes to it show after
        // notifyDataSetChanged.
        this.items = data;
    }

    private void sortItems() {
        Collections.sort(items, new ItemComparator());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;

        // Rows are inflated once and reused; the ViewHolder stored in the tag avoids repeating
        // findViewById on each bind.
        if (view == null) {
            view = inflater.inflate(R.layout.listview_memory_clean, null);
            holder = new ViewHolder();

            holder.icon = view.findViewById(R.id.image);
            holder.name = view.findViewById(R.id.name);
            holder.memory = view.findViewById(R.id.memory);
            holder.choice = view.findViewById(R.id.choice_radio);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        AppMemoryInfo appinfo = (AppMemoryInfo) getItem(i);
        holder.icon.setImageDrawable(appinfo.icon);
        holder.name.setText(appinfo.packageName);
        holder.memory.setText(FileSizeUtil.formatOneDecimal(appinfo.size));

        if (appinfo.selected)
            holder.choice.setChecked(true);
        else
            holder.choice.setChecked(false);
        // A new listener is set on every bind because a recycled row may now show a different
        // entry.
        holder.choice.setOnClickListener(new ItemClickListener(this, appinfo));

        return view;
    }

    final class ViewHolder {
        ImageView icon;
        RadioButton choice;
        TextView summary, name, memory;
        RelativeLayout layout;

        private RadioButton getChoice() {
            return choice;
        }

        private void setChoice(RadioButton choice) {
            this.choice = choice;
        }
    }

    /**
     * For example, two unselected entries of 50 MB and 80 MB put the 80 MB one first; at equal
     * sizes a non-system entry precedes a system one, and remaining ties fall to label comparison.
     */
    final class ItemComparator implements Comparator {
        @Override
        public int compare(Object one, Object other) {
            AppMemoryInfo oneObj=(AppMemoryInfo)one;
            AppMemoryInfo otherObj=(AppMemoryInfo)other;

            //sort selected first
            if(oneObj.selected && !otherObj.selected){
                return -1;
            }else if(!oneObj.selected && otherObj.selected){
                return 1;
            }

            //then sort by memory size
            if(oneObj.size > otherObj.size){
                return -1;
            }else if(oneObj.size < otherObj.size){
                return 1;
            }

            //sort by system
            if(oneObj.system && !otherObj.system){
                return 1;
            }else if(!oneObj.system && otherObj.system){
                return -1;
            }

            //then sort by app name
            return oneObj.packageName.compareTo(otherObj.packageName);
        }
    }
}
