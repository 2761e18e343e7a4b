/*
 * Sets up the drawer's menu grid and opens features from it. init binds an activity, builds a
 * GridDrawerAdapter from MenuItemProvider's list, and attaches it to a 6-column vertical grid.
 * Clicks return through MenuItemClickListener into openItem, which starts the matching screen. The
 * static dataChanged flag tells refreshItems to rebuild the list before redrawing.
 */
package com.velmetor.cleaner.feature.main.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.subs.SubscribeV3Activity;
import com.quaroza.baselib.util.IntentUtils;
import com.quaroza.baselib.util.ToastUtils;
import com.quaroza.baselib.util.ViewUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.applock.AppLockMainActivity;
import com.velmetor.cleaner.feature.cpucooloer.CpuCoolerActivity;
import com.velmetor.cleaner.feature.files.FileExplorerActivity;
import com.velmetor.cleaner.feature.junk.JunkCleanActivity;
import com.velmetor.cleaner.feature.memory.MemoryCleanActivity;
import com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity;
import com.velmetor.cleaner.feature.resultpage.PrivacyCenterActivity;
import com.velmetor.cleaner.feature.tools.appmanager.AppManagerActivity;
import com.velmetor.cleaner.feature.tools.base.PrivacyToolsActivity;
import com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity;
import com.velmetor.cleaner.feature.tools.clipboard.ClipboardCleanActivity;
import com.velmetor.cleaner.feature.tools.notepad.PrivateNotesActivity;
import com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity;

import java.util.List;

public final class MenuPresenter {
    /**
     * Static, so setting it affects every MenuPresenter; refreshItems reloads the items only while
     * it is true and then resets it to false.
     */
    public static boolean dataChanged;
    /**
     * The hosting activity, used as the context for the grid, the launch intents and the item
     * provider.
     */
    Activity activity;
    BaseMenuAdapter adapter;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private View rootView;

    public MenuPresenter(View rootView) {
        this.rootView = rootView;
    }

    private static boolean isEnabled() {
        return false;
    }

    /**
     * Must run before openItem or refreshItems, since it sets the activity and adapter they use;
     * loadItems is called only after activity is assigned, because the provider reads its
     * resources through it.
     */
    public final void init(Activity activity) {
        this.activity = activity;
        ViewUtils.applyInset(rootView, ViewUtils.getInset(), -3);
        recyclerView = this.rootView.findViewById(R.id.recycler_view);
        adapter = new GridDrawerAdapter(loadItems(), new MenuItemClickListener(this));
        // Six columns match the 6 spans that GridSpanSizeLookup returns for every position, so
        // each row spans the full width.
        layoutManager = new GridLayoutManager(this.activity, 6);
        layoutManager.findFirstVisibleItemPosition();
        // The lookup reads this presenter's adapter, which is assigned above before the layout
        // manager is attached.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private static void release() {
    }

    private static void trackItemClick(int item) {
        Bundle params = new Bundle();
        params.putString("item", String.valueOf(item));
    }

    /**
     * Maps a feature number to its screen, for example 301 to JunkCleanActivity, and launches it
     * through IntentUtils.startActivity rather than activity.startActivity.
     */
    void openItem(int itemId) {
        Intent intent;
        switch (itemId) {
            case 101:
                intent = new Intent(activity, MemoryCleanActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 102:
                intent = new Intent(activity, CpuCoolerActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 103:
                intent = new Intent(activity, AppManagerActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            // The intent is resolved again at click time, and if no activity handles it nothing
            // starts and no toast is shown.
            case 104:
                intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                PackageManager pm = activity.getPackageManager();
                if (pm.resolveActivity(intent, 0) != null) {
                    IntentUtils.startActivity(activity, intent);
                }
                break;
            case 201:
                intent = new Intent(activity, PrivateNotificationsActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 202:
                intent = new Intent(activity, ClipboardCleanActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 203:
                intent = new Intent(activity, PrivacyCenterActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 204:
                intent = new Intent(activity, PrivateBrowserActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 205:
                intent = new Intent(activity, PrivateNotesActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 206:
                intent = new Intent(activity, AppLockMainActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 207:
                intent = new Intent(activity, PrivateMediaActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 208:
                intent = new Intent(activity, PrivacyToolsActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 301:
                intent = new Intent(activity, JunkCleanActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 302:
                intent = new Intent(activity, FileExplorerActivity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            case 406:
                intent = new Intent(activity, SubscribeV3Activity.class);
                IntentUtils.startActivity(activity, intent);
                break;
            // An unmapped number such as 999 is shown in a toast as its digits.
            default:
                ToastUtils.showToast(String.valueOf(itemId));
                break;
        }
        // Runs for every number, including unmapped ones and 104 when nothing resolves.
        trackItemClick(itemId);
    }

    /**
     * Needs activity to be set, since the provider reads strings and colors through it.
     */
    private List<MenuEntry> loadItems() {
        MenuItemProvider menuItemProvider = new MenuItemProvider();
        return menuItemProvider.getMenuItems(activity);
    }

    /**
     * Reloads only while dataChanged is set and the adapter exists, then clears the flag;
     * notifyDataSetChanged runs on every call, so the grid redraws even when nothing was reloaded.
     */
    private void refreshItems() {
        if(adapter!=null && dataChanged ){
            adapter.setItems(loadItems());
            dataChanged = false;
        }
        adapter.notifyDataSetChanged();
    }

}
