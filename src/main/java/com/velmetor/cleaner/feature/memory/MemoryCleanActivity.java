/*
 * Drives the memory clean screen. It binds BoostService, shows scan progress, lists running apps
 * with their sizes and a total, kills the ones left selected, then plays a spin animation and
 * moves on to NewResultPageActivity. It implements BoostListener to receive scan progress and
 * results. On Lollipop and later a scan needs usage access: without it a dialog is shown, its
 * confirm path sets needsRefresh, and onResume then either rescans or shows the dialog again.
 */
package com.velmetor.cleaner.feature.memory;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helper.ActivityHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commons.BaseActivity;
import com.base.compliance.app.AppCompliantUtils;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.FormattedSize;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;
import com.velmetor.cleaner.feature.junk.format.ShortSizeFormatter;
import com.velmetor.cleaner.feature.junk.view.CounterView;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.velmetor.cleaner.util.TimeoutUtils;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemoryCleanActivity extends BaseActivity implements BoostService.BoostListener {
    @BindView(R.id.textCounter)
    CounterView textCounter;
    @BindView(R.id.progressBar)
    View mProgressBar;
    @BindView(R.id.progressBarText)
    TextView mProgressBarText;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.junk_cleaning_layout)
    View mJunkCleaningLayout;
    @BindView(R.id.clean_button)
    BottomButtonLayout clearButton;
    @BindView(R.id.common_title)
    CommonTitleLayout mTitleLayout;
    @BindView(R.id.header)
    RelativeLayout header;
    /**
     * Backing list handed to ProcessListAdapter; onScanFinished refills it and onClickClear
     * removes cleaned entries, each change followed by notifyDataSetChanged.
     */
    List<AppMemoryInfo> processes = new ArrayList<>();
    ProcessListAdapter adapter;
    BoostService boostService;
    /**
     * Set when the user heads to the usage access settings; consumed once by the next onResume.
     */
    boolean needsRefresh = false;
    /**
     * Sum of size over processes, shown through updateCounter and reduced by each clean.
     */
    public long totalSize;
    @BindView(R.id.sufix)
    TextView sufix;
    ActivityHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);

        adHelper = ActivityHelper.attach(this);
        adapter = new ProcessListAdapter(this, processes);
        mListView.setAdapter(adapter);

        clearButton.setPrimaryText(getString(R.string.clean_all));
        mTitleLayout.setTitle(this.getString(R.string.main_memory_clean));
        mTitleLayout.setActionListener(new TitleBarListener(this));

        // Usage access is only checked from Lollipop on; the isFinishing test avoids showing a
        // dialog on an activity that is closing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessHelper.hasUsageAccess() && !isFinishing()) {
            showUsageAccessDialog();
        }

        Intent it = new Intent(this, BoostService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection is released in onDestroy.
        bindService(it, serviceConnection, BIND_AUTO_CREATE);
        textCounter.initFormatter();
        textCounter.setFormatter(new ShortSizeFormatter());
        // The counter does not run on its own; updateCounter starts it once an end value is set.
        textCounter.disableAutoStart();

        // 统计
        AnalyticsTracker.FeaturePageView.logFeature("memory_clean");

        // Ad preloading only happens when the compliance status is enabled.
        if (AppCompliantUtils.Status.isEnabled()) {
            AdManager.getInstance().preloadAd(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            // After user granted usage access permission, we scan memory usage again.
            boolean scanned = rescanIfReady();
            if (!scanned) {
                // user didn't grant permission
                showUsageAccessDialog();
            }
        }
    }

    final boolean rescanIfReady() {
        // if permission had been granted?
        if (boostService != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
                UsageAccessHelper.hasUsageAccess())) {
            boostService.startScan();
            return true;
        }

        return false;
    }

    /**
     * The user went to the usage access settings; onResume scans again on the way back.
     */
    final void onUsageAccessDialogConfirmed() {
        needsRefresh = true;
    }

    private void showUsageAccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The app name fills the placeholder in the explanation text.
        String msg = getString(R.string.feature_memory_grant_usage_access_desc, getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.common_ok),
                new ScanDialogOkListener(this));

        builder.setNegativeButton(getString(R.string.cancel),
                new ScanDialogCancelListener(this));

        builder.show();
    }

    private ServiceConnection serviceConnection = new MemoryServiceConnection(this);

    @Override
    public final void onScanStart() {
        mProgressBarText.setText(R.string.main_scanning);
        setProgressVisible(true);
    }

    @Override
    public final void onProgress(int progress, int max) {
        // The text is the scanning label followed directly by the counts, so progress 3 of 10
        // appends 3/10.
        mProgressBarText.setText(getString(R.string.main_scanning) + progress + "/" + max);
    }

    @Override
    public final void onScanFinished(List<AppMemoryInfo> result) {
        // The list and total are rebuilt from scratch on each scan, so a rescan from onResume does
        // not add duplicates.
        processes.clear();
        totalSize = 0;
        setProgressVisible(false);
        // Results are listed only when the scan found something and TimeoutUtils reports its short
        // timeout expired; otherwise the screen skips straight to the result page with zero
        // cleaned.
        if(result.size() > 0 && TimeoutUtils.isShortTimeoutExpired())
        {
            for (AppMemoryInfo info : result) {
                processes.add(info);
                totalSize += info.size;
                HostProxyManager.checkHostProxy();
            }

            updateCounter();

            // Sorting happens after the total is summed, so the order has no effect on totalSize.
            Collections.sort(adapter.items, adapter.new ItemComparator());
            adapter.notifyDataSetChanged();
            header.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            mProgressBarText.setVisibility(View.GONE);
        }
        else
        {
            header.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            openResultPage(0);
        }
    }

    private void updateCounter() {
        // FileSizeUtil splits the total into a display value and a unit; the counter animates to
        // the value while sufix shows the unit.
        FormattedSize info = FileSizeUtil.toSizeInfo(totalSize);
        textCounter.reset();
        textCounter.setEndValue(info.displayValue);
        sufix.setText(info.unit);
        textCounter.start();
    }

    @Override
    public final void onCleanStart() {

    }

    @Override
    public final void onCleanFinished() {

    }

    private void playCleanAnimation(long size) {
        mJunkCleaningLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_container).setVisibility(View.GONE);

        // -7200 degrees is twenty counterclockwise turns about the view's centre, eased in and out
        // over five seconds.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -7200, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The result page opens only after the spin ends, carrying the amount summed in
                // onClickClear.
                openResultPage(size);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.ic_junk_cleaning_center).startAnimation(rotateAnimation);
    }

    final void openResultPage(long size) {
        Intent intent = new Intent(this, NewResultPageActivity.class);
        intent.putExtra("come_from", 7);
        intent.putExtra("size_cleaned", size);
        startActivity(intent);
        // finish removes this screen, so going back from the result page does not return to it.
        finish();
    }

    @OnClick(R.id.clean_button)
    public void onClickClear() {
        long sizeCleaned = 0;

        // Walks backwards so that removing index i never shifts entries not yet visited: with
        // three items, removing index 2 and then 1 leaves index 0 in place.
        for (int i = processes.size()-1; i >= 0; i--) {
            if(processes.get(i).selected == true) {
                // Only selected entries count toward sizeCleaned and get killed; unselected ones
                // stay in the list.
                sizeCleaned += processes.get(i).size;

                // Clean
                try {
                    // Kills by processName through the service's ActivityManager; any Throwable,
                    // such as one from a null boostService, is ignored and the entry is still
                    // removed.
                    boostService.activityManager.killBackgroundProcesses(processes.get(i).processName);
                } catch (Throwable t) {}
                processes.remove(processes.get(i));
                adapter.notifyDataSetChanged();
            }
        }
        totalSize -= sizeCleaned;
        // When everything was cleaned the total reaches 0 and the counter is left as it was.
        if (totalSize > 0L) {
            updateCounter();
        }

        //保存结果
        AppPreferences.Settings2.MemoryClean.saveLastCleanMemoryTime();

        playCleanAnimation(sizeCleaned);
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding matches the bindService in onCreate; after that the ad helper is released and
        // dropped.
        this.unbindService(serviceConnection);
        adHelper.release();
        adHelper = null;
    }
}
