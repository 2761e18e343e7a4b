package com.velmetor.cleaner.feature.tools.appmanager;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.appmanager.model.AppInfo;
import com.velmetor.cleaner.feature.tools.appmanager.task.AppLoadTask;

import java.util.ArrayList;

/**
 * Lists the installed apps, this app left out, with label and package name. AppLoadTask fills the
 * list in the background; the rows show once it is done.
 */
public class AppManagerActivity extends CommonTitleActivity implements AppLoadTask.AppLoadCallback {

    private final ArrayList<AppInfo> apps = new ArrayList<>();
    private final ArrayList<AppInfo> loadedApps = new ArrayList<>();
    private ArrayAdapter<AppInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manager_activity);
        initTitle(getString(R.string.feature_app_manager_title), new AppManagerTitleListener(this));

        adapter = new AppListAdapter(this, apps);
        ((ListView) findViewById(R.id.app_list)).setAdapter(adapter);

        // The task fills a list of its own; its rows go into the adapter once it has ended.
        new AppLoadTask(this, this).execute(loadedApps);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAppsLoaded(int appsCount) {
        adapter.addAll(loadedApps);
    }
}
