/*
 * Toggles the selected flag of the row's entry when its radio button is tapped. It then calls
 * notifyDataSetChanged so every row, including each button's checked state, is redrawn from the
 * flags.
 */
package com.velmetor.cleaner.feature.memory;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ProcessListAdapter adapter;
    final AppMemoryInfo item;
    ItemClickListener(ProcessListAdapter adapter, AppMemoryInfo item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(item.selected){
            item.selected = false;
        }else{
            item.selected = true;
        }
        adapter.notifyDataSetChanged();
    }
}
