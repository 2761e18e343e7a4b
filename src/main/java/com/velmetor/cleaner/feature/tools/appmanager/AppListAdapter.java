/*
 * Binds AppInfo items to the platform's two-line row. ArrayAdapter keeps the list and recycles
 * rows; this class only fills both text views.
 */
package com.velmetor.cleaner.feature.tools.appmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmetor.cleaner.feature.tools.appmanager.model.AppInfo;

import java.util.List;

/**
 * Two-line rows: the app's label, then its package name.
 */
final class AppListAdapter extends ArrayAdapter<AppInfo> {

    AppListAdapter(Context context, List<AppInfo> apps) {
        // ArrayAdapter writes the item's toString into text1, the field named here.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and sets text1 before the label replaces it.
        View view = super.getView(position, convertView, parent);
        // The list given at construction is the one AppManagerActivity fills through addAll.
        AppInfo app = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(app.label);
        ((TextView) view.findViewById(android.R.id.text2)).setText(app.packageName);
        return view;
    }
}
