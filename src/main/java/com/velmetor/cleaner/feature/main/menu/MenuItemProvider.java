/*
 * Builds the drawer menu as a flat list of rows in three sections, each a header row followed by
 * feature rows, with divider rows between sections. Headers use view types 100, 300 and 200,
 * dividers use 1, and each feature row's view type is its feature number. Two rows appear only
 * when the device supports them, so the length of the list varies.
 */
package com.velmetor.cleaner.feature.main.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import com.quaroza.baselib.ContextHolder;
import com.velmetor.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuItemProvider {

    private static final String TAG = MenuItemProvider.class.getSimpleName();

    /**
     * The order is header 100, 101, optional 104, 102, divider, header 300, 301, 302, 103, 202,
     * optional 201, divider, header 200, then 204, 205, 207, 203, 206 and 208, giving 19 rows with
     * both optional rows and 17 without them.
     */
    public static List<MenuEntry> getMenuItems(Context context) {
        Resources res = context.getResources();
        List<MenuEntry> menuItems = new ArrayList<>();
        addHeader(menuItems, 100, res.getString(R.string.feature_phone_boost));
        menuItems.add(new MenuEntry(new ItemModel.Builder(101).setIconRes(R.drawable.feature_memory_boost).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.main_memory_clean))));
        // The battery usage row is added only when some activity resolves the system power usage
        // intent, and openItem checks the same intent again at click time.
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        if (ContextHolder.getContext().getPackageManager().resolveActivity(intent, 0) != null) {
            menuItems.add(new MenuEntry(new ItemModel.Builder(104).setIconRes(R.drawable.feature_battery_usage).setColor(res.getColor(R.color.heavy_green)).setLabel(context.getString(R.string.feature_battery_usage))));
        }
        // No color is set on this row, so its color field stays 0.
        menuItems.add(new MenuEntry(new ItemModel.Builder(102).setIconRes(R.drawable.feature_cpu_cooler).setLabel(context.getString(R.string.feature_cpu_cooler))));
        addDivider(menuItems);
        addHeader(menuItems, 300, context.getString(R.string.feature_save_space));
        menuItems.add(new MenuEntry(new ItemModel.Builder(301).setIconRes(R.drawable.feature_junk_clean).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.main_junk_clean))));

        menuItems.add(new MenuEntry(new ItemModel.Builder(302).setIconRes(R.drawable.feature_file_manager).setColor(res.getColor(R.color.heavy_green)).setLabel(context.getString(R.string.feature_file_manager))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(103).setIconRes(R.drawable.feature_app_manager).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.feature_app_manager_title))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(202).setIconRes(R.drawable.browser_search_icon).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.feature_clipboard_title))));
        // The notification row needs an API level above JELLY_BEAN_MR2 (18), so it appears from
        // API 19 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            menuItems.add(new MenuEntry(new ItemModel.Builder(201).setIconRes(R.drawable.feature_notification_clean).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.feature_notification_protect_title))));
        }


        addDivider(menuItems);
        addHeader(menuItems, 200, context.getString(R.string.feature_security_privacy));
        menuItems.add(new MenuEntry(new ItemModel.Builder(204).setIconRes(R.drawable.feature_private_browser).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.feature_browser_private_webview))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(205).setIconRes(R.drawable.feature_private_note).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.feature_notes_title))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(207).setIconRes(R.drawable.feature_private_album).setColor(res.getColor(R.color.heavy_green)).setLabel(context.getString(R.string.feature_private_album))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(203).setIconRes(R.drawable.icon_home_video).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.pri_video))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(206).setIconRes(R.drawable.feature_applock_icon).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.feature_app_lock_title))));
        menuItems.add(new MenuEntry(new ItemModel.Builder(208).setIconRes(R.drawable.ic_tool_browser).setColor(res.getColor(R.color.heavy_green)).setLabel(res.getString(R.string.other_tab))));

        // A new list is built on every call, so MenuPresenter can hand a fresh one to the adapter
        // when it refreshes.
        return menuItems;
    }

    /**
     * A header row carries only its view type and a label holding the section title.
     */
    private static void addHeader(List<MenuEntry> menuItems, int viewType, String header) {
        menuItems.add(new MenuEntry(new ItemModel.Builder(viewType).setLabel(header)));
    }

    /**
     * Adds a divider only when the list is non-empty and its last row is not already a divider, so
     * an empty list or a repeated call adds nothing.
     */
    private static void addDivider(List<MenuEntry> menuItems) {
        int N = menuItems.size();
        if (N > 0) {
            MenuEntry last = menuItems.get(N - 1);
            if (last.viewType != 1) {
                menuItems.add(new MenuEntry(new ItemModel.Builder(1)));
            }
        }
    }
}
