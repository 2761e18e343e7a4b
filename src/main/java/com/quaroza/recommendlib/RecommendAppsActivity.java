/*
 * Shows a fullscreen screen with a title and a RecyclerView listing four fixed recommended apps.
 * onCreate first sets up the window, then bindViews connects the list to an AppAdapter. Only after
 * that does addRecommendedApps fill the adapter, because adding items needs the adapter to exist.
 * Items appear in the order they are added.
 */
package com.quaroza.recommendlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecommendAppsActivity extends Activity {
    private RecyclerView appList;
    private AppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before setContentView, because
        // requesting a window feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_apps);
        // bindViews must run before addRecommendedApps, which calls adapter.addItem and would
        // otherwise hit a null adapter.
        bindViews();
        addRecommendedApps();
    }

    private void bindViews() {

        ((TextView) findViewById(R.id.title_text))
                .setText(R.string.recommend_title);
        appList = findViewById(R.id.recycler_view);
        // A LinearLayoutManager with default settings lays the items out as a single vertical
        // list.
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setItemAnimator(new DefaultItemAnimator());
        adapter = new AppAdapter(this);
        appList.setAdapter(adapter);
    }

    private void addRecommendedApps() {

        // quickCharger
        AppItem quickCharger = new AppItem();
        quickCharger.title = getString(R.string.quick_charger_title);
        quickCharger.packageName = "com.pelvivel.quickcharger";
        quickCharger.description = getString(R.string.quick_charger_desc);
        quickCharger.iconRes = R.drawable.ic_quick_charger;
        // Every entry here uses TYPE_APP, and each AppItem gets its title, package, description
        // and icon before it is added.
        quickCharger.viewType = AppItem.TYPE_APP;
        adapter.addItem(quickCharger);
        // Each addItem is followed by a full notifyDataSetChanged, so the list is refreshed after
        // every entry, four times in all.
        adapter.notifyDataSetChanged();

        // Safes
        AppItem safes = new AppItem();
        safes.title = getString(R.string.safes_title);
        safes.packageName = "com.velmetor.safes";
        safes.description = getString(R.string.safes_desc);
        safes.iconRes = R.drawable.ic_safes;
        safes.viewType = AppItem.TYPE_APP;
        adapter.addItem(safes);
        adapter.notifyDataSetChanged();

        // Cleaner
        final AppItem cleaner = new AppItem();
        cleaner.title = getString(R.string.cleaner_title);
        cleaner.packageName = "com.velmetor.cleaner";
        cleaner.description = getString(R.string.cleaner_desc);
        cleaner.iconRes = R.drawable.ic_cleaner;
        cleaner.viewType = AppItem.TYPE_APP;

        adapter.addItem(cleaner);
        adapter.notifyDataSetChanged();

        // magichat
        final AppItem magichat = new AppItem();
        magichat.title = getString(R.string.magichat_title);
        magichat.packageName = "com.quaroza.magichat";
        magichat.description = getString(R.string.magichat_desc);
        magichat.iconRes = R.drawable.ic_magichat;
        magichat.viewType = AppItem.TYPE_APP;

        adapter.addItem(magichat);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public and takes a View, so it can be bound as a click handler; it only finishes the
     * activity.
     */
    public void Action_Back(View view) {
        finish();
    }
}
