/*
 * Drives the home screen: it inflates the layout, wires the four feature cards and the message
 * icon to their activities, and on every resume animates the memory and storage arcs and sets the
 * CPU arc. Arc animation uses java.util.Timer tasks that post one-step ticks to the UI thread
 * until each arc reaches its target percentage. A StartupTask posted from onActivityCreated binds
 * the notification monitor service, and its proxy in monitor decides whether the red dot shows.
 * rootView must be set in onViewCreated, and activity in onActivityCreated, before any helper here
 * or in the task classes touches views.
 */
package com.velmetor.cleaner.feature.main.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.base.cloud.config.CloudConfig;
import com.base.commons.CommonDialog;
import com.base.preference.AppPreferences;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.component.AppVersionUtils;
import com.quaroza.baselib.component.LowPriorityWorkThread;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.CpuUsage;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.MemoryUtils;
import com.quaroza.baselib.util.PackageUtils;
import com.quaroza.baselib.util.StorageSpace;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.applock.AppLockMainActivity;
import com.velmetor.cleaner.feature.junk.JunkCleanActivity;
import com.velmetor.cleaner.feature.memory.MemoryCleanActivity;
import com.velmetor.cleaner.feature.privacy.clean.PrivacyCleanActivity;
import com.velmetor.cleaner.feature.tools.notification.NotificationAccessUtils;
import com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity;
import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.velmetor.cleaner.util.TimeoutUtils;
import com.velmetor.cleaner.view.ArcProgress;

import java.util.Timer;
import java.util.TimerTask;

public final class HomeFragment extends Fragment {

    /**
     * Set in onViewCreated; findViewById reads it, so view lookups made before then fail.
     */
    private View rootView;
    /**
     * Cached host activity, set in onActivityCreated; the timer, ad, dialog and red-dot helpers
     * all reach the UI thread through it.
     */
    Activity activity;

    /**
     * Set directly from CpuUsage on each resume, with no animation.
     */
    ArcProgress cpuArc;
    ArcProgress storeArc;
    /**
     * Labelled with available over total memory, and animated by CpuProgressTimerTask toward the
     * used-memory percentage.
     */
    ArcProgress processArc;
    /**
     * Both timers are replaced on every resume and are cancelled by their tick classes once the
     * arc reaches its target.
     */
    Timer cpuTimer;
    Timer storeTimer;

    private View junkCard;
    private View boostCard;
    private View securityCard;
    private View toolsCard;
    private ImageView messageIcon;
    private ImageView vipIcon;
    /**
     * Notification monitor proxy; it stays null until MonitorServiceConnection receives the
     * binder, and updateRedDot does nothing while it is null.
     */
    INotificationData monitor;

    /**
     * Tags the app-lock launch so onActivityResult can tell its result apart from others.
     */
    private final int requestCode = 3;
    InterstitialAd interstitialAd;
    private HomeClickListener clickListener = new HomeClickListener();
    /**
     * Binds the monitor service; StartupTask reads it from the fragment.
     */
    ServiceBinder monitorConnector = new ServiceBinder();

    /**
     * Looks up ids inside the inflated layout rather than the activity's window.
     */
    final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_sub_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before the click listener or any timer tick uses activity.
        activity = getActivity();
        // CpuProgressBar
        cpuArc = findViewById(R.id.arc_cpu);
        storeArc = findViewById(R.id.arc_store);
        processArc = findViewById(R.id.arc_process);

        junkCard = findViewById(R.id.layout_junk);
        boostCard = findViewById(R.id.layout_boost);
        securityCard = findViewById(R.id.layout_security);
        toolsCard = findViewById(R.id.layout_tools);

        junkCard.setOnClickListener(clickListener);
        boostCard.setOnClickListener(clickListener);
        securityCard.setOnClickListener(clickListener);
        toolsCard.setOnClickListener(clickListener);

        messageIcon = findViewById(R.id.ico_message);
        messageIcon.setOnClickListener(clickListener);
        // Below KitKat the message feature is off: the icon is invisible but keeps its layout
        // space, and updateRedDot returns early as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            messageIcon.setVisibility(View.INVISIBLE);
        }

        vipIcon = findViewById(R.id.ic_vip);
        boolean vip = SubscriptionStatus.getVipCache();
        if (vip) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // The Handler is bound to the calling thread's looper, so the preference flush runs there
        // about 100 ms later.
        new Handler().postDelayed(new FlushPrefsTask(this), 100);

        // The service bind, shortcut and update check are handed off to WorkThread instead of
        // running in this callback.
        WorkThread.post(new StartupTask(this));
    }

    /**
     * Maps the clicked view id to its screen; every branch calls overridePendingTransition(0, 0)
     * so the activity change has no transition animation.
     */
    public final class HomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_junk: {
                    Intent intentJunk = new Intent(getActivity(), JunkCleanActivity.class);
                    startActivity(intentJunk);
                    activity.overridePendingTransition(0, 0);
                    break;
                }
                case R.id.layout_boost: {
                    Intent intentMemory = new Intent(getActivity(), MemoryCleanActivity.class);
                    startActivity(intentMemory);
                    activity.overridePendingTransition(0, 0);
                    break;
                }
                case R.id.layout_tools: {
                    Intent intentAppLock = new Intent(getActivity(), AppLockMainActivity.class);
                    // Started for result with requestCode 3, so onActivityResult can offer the
                    // rate card after app lock.
                    startActivityForResult(intentAppLock, requestCode);
                    activity.overridePendingTransition(0, 0);
                    break;
                }
                case R.id.layout_security: {
                    Intent intentSecurity = new Intent(getActivity(), PrivacyCleanActivity.class);
                    startActivity(intentSecurity);
                    activity.overridePendingTransition(0, 0);
                    break;
                }
                case R.id.ico_message: {
                    Intent intentMessage = new Intent(getActivity(), PrivateNotificationsActivity.class);
                    // Passes the extra "from" as 1, then hides the red dot right away instead of
                    // waiting for the next updateRedDot.
                    intentMessage.putExtra("from", 1);
                    startActivity(intentMessage);
                    activity.overridePendingTransition(0, 0);
                    findViewById(R.id.main_red_dot).setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().logFields("feature", "notification_enter", "home");
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is refreshed first, using whatever monitor proxy is already bound.
        updateRedDot();

        // New Timer objects are made each time because a cancelled Timer rejects new tasks, and
        // the ticks cancel these when they finish.
        cpuTimer = null;
        storeTimer = null;
        cpuTimer = new Timer();
        storeTimer = new Timer();

        long availableMemory = MemoryUtils.getAvailableMemory(ContextHolder.getContext());
        ContextHolder.getContext();
        long totalMemory = MemoryUtils.getTotalMemory();

        long usedMemory = totalMemory - availableMemory;
        // When the short timeout has expired, a tenth of the used memory is counted as free again.
        // Example: total 4 GB with 1 GB available gives 3 GB used, available becomes 1.3 GB, and
        // usedPercent is (4 - 1.3) / 4 = 0.675.
        if (TimeoutUtils.isShortTimeoutExpired()) {
            availableMemory += usedMemory / (long) 10;
        }
        double usedPercent =
                (double) (totalMemory - availableMemory) / (double) totalMemory;
        processArc.setProgress(0);
        processArc.setText(
                (FileSizeUtil.formatOneDecimal(availableMemory) + "/" + FileSizeUtil
                        .formatOneDecimal(
                                totalMemory)));
        // The target is a percentage, so 0.675 becomes 67.5 and the arc stops at 67. Ticks start
        // after 200 ms and repeat every 10 ms, so the climb takes about 0.87 s.
        TimerTask taskCPU = new CpuProgressTimerTask(this, usedPercent * 100);
        cpuTimer.schedule(taskCPU, 200, 10);


        StorageSpace external = StorageUtils.getExternalStorageInfo();
        Context context = getActivity();
        StorageSpace internal = StorageUtils.getInternalStorageInfo();

        long availSize;
        long totalSize;
        // With external storage present both volumes are summed; internal is used in either case
        // and must be non-null.
        if (external != null) {
            availSize = internal.availableBytes + external.availableBytes;
            totalSize = internal.totalBytes + external.totalBytes;
        } else {
            availSize = internal.availableBytes;
            totalSize = internal.totalBytes;
        }
        long inUseSize = totalSize - availSize;
        // Example: 64 GB total with 16 GB free gives 48 GB in use and a percent of 0.75, so the
        // store arc climbs to 75. A zero total gives NaN, which casts to 0 and ends the animation
        // on its first tick.
        double percent = (double) inUseSize / (double) totalSize;

        // Unlike the memory arc, this label shows used over total.
        storeArc.setText(
                (FileSizeUtil.formatOneDecimal(inUseSize) + "/" + FileSizeUtil
                        .formatOneDecimal(totalSize)));
        storeArc.setProgress(0);
        TimerTask taskStore = new StoreProgressTimerTask(this, percent * 100);
        storeTimer.schedule(taskStore, 200, 10);

        int cpuUsage = CpuUsage.getUsage();
        // Integer division, so a usage of 457 shows as 45.
        cpuArc.setProgress(cpuUsage / 10);

        // Reread on every resume, so a subscription change made since creation is shown.
        updateVipVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the folder scan caches on the low-priority work thread rather than in this
        // callback.
        LowPriorityWorkThread.post(new FolderScanTask(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty hint means no rate card is offered; only an app-lock result with a show count
        // above 50 fills it in.
        String hint = "";
        if (requestCode == this.requestCode) {
            long times = AppPreferences.Settings2.AppLock.getShowTimes();
            if (times > 50) {
                // The show count is formatted into the hint string, for example 51.
                hint = getString(R.string.result_page_applock_launch_desc, times);
            }
        }

        boolean canShowRateCard = !TextUtils.isEmpty(hint) && shouldShowRateCard();
        if (canShowRateCard) {
            showRateCard(getActivity(), hint);
        }
    }

    /**
     * Shows or hides the red dot from the monitor's notification count, but only on KitKat and up,
     * with notification access granted, protection enabled and the monitor bound. Visibility
     * changes go through runOnUiThread so callers on any thread can use it. A failing remote
     * getCount is caught and printed, and the dot is left as it was.
     */
    @TargetApi(18)
    final void updateRedDot() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (NotificationAccessUtils
                .isNotificationAccessEnabled(NuoApplication.getAppContext())) {
            if (AppPreferences.Settings2.Notification.isProtectEnabled()) {
                try {
                    if (monitor != null) {
                        if (monitor.getCount() > 0) {
                            activity.runOnUiThread(new ShowRedDotTask(this));
                        } else {
                            activity.runOnUiThread(new HideRedDotTask(this));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does the same view lookup and click wiring as onActivityCreated, setting VIP visibility
     * through updateVipVisibility.
     */
    private void initViews() {
        cpuArc = findViewById(R.id.arc_cpu);
        storeArc = findViewById(R.id.arc_store);
        processArc = findViewById(R.id.arc_process);

        junkCard = findViewById(R.id.layout_junk);
        boostCard = findViewById(R.id.layout_boost);
        securityCard = findViewById(R.id.layout_security);
        toolsCard = findViewById(R.id.layout_tools);

        junkCard.setOnClickListener(clickListener);
        boostCard.setOnClickListener(clickListener);
        securityCard.setOnClickListener(clickListener);
        toolsCard.setOnClickListener(clickListener);

        messageIcon = findViewById(R.id.ico_message);
        messageIcon.setOnClickListener(clickListener);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            messageIcon.setVisibility(View.INVISIBLE);
        }

        vipIcon = findViewById(R.id.ic_vip);
        updateVipVisibility();
        new Handler().postDelayed(new FlushPrefsTask(this), 100);
    }

    /**
     * Shows the VIP badge only when the cached subscription status says VIP; vipIcon must already
     * be set.
     */
    private void updateVipVisibility() {
        if (SubscriptionStatus.getVipCache()) {
            vipIcon.setVisibility(View.VISIBLE);
            return;
        }
        vipIcon.setVisibility(View.GONE);
    }

    /**
     * Does the same arc refresh as onResume, without the red dot and VIP steps; the worked numbers
     * there apply here too.
     */
    private void refreshUsageArcs() {
        cpuTimer = null;
        storeTimer = null;
        cpuTimer = new Timer();
        storeTimer = new Timer();

        long availableMemory = MemoryUtils.getAvailableMemory(ContextHolder.getContext());
        ContextHolder.getContext();
        long totalMemory = MemoryUtils.getTotalMemory();

        long usedMemory = totalMemory - availableMemory;
        if (TimeoutUtils.isShortTimeoutExpired()) {
            availableMemory += usedMemory / (long) 10;
        }
        double usedPercent =
                (double) (totalMemory - availableMemory) / (double) totalMemory;
        processArc.setProgress(0);
        processArc.setText(
                (FileSizeUtil.formatOneDecimal(availableMemory) + "/" + FileSizeUtil
                        .formatOneDecimal(
                                totalMemory)));
        TimerTask taskCPU = new CpuProgressTimerTask(this, usedPercent * 100);
        cpuTimer.schedule(taskCPU, 200, 10);

        StorageSpace external = StorageUtils.getExternalStorageInfo();
        getActivity();
        StorageSpace internal = StorageUtils.getInternalStorageInfo();

        long availSize;
        long totalSize;
        if (external != null) {
            availSize = internal.availableBytes + external.availableBytes;
            totalSize = internal.totalBytes + external.totalBytes;
        } else {
            availSize = internal.availableBytes;
            totalSize = internal.totalBytes;
        }
        long inUseSize = totalSize - availSize;
        double percent = (double) inUseSize / (double) totalSize;

        storeArc.setText(
                (FileSizeUtil.formatOneDecimal(inUseSize) + "/" + FileSizeUtil
                        .formatOneDecimal(totalSize)));
        storeArc.setProgress(0);
        TimerTask taskStore = new StoreProgressTimerTask(this, percent * 100);
        storeTimer.schedule(taskStore, 200, 10);

        int cpuUsage = CpuUsage.getUsage();
        cpuArc.setProgress(cpuUsage / 10);
    }

    /**
     * Binds the monitor under the AIDL interface name, as StartupTask does;
     * MonitorServiceConnection then stores the proxy and refreshes the red dot.
     */
    private void bindMonitorService() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        new Intent().setClass(NuoApplication.getAppContext(), MonitorService.class);
        monitorConnector.bindToService(INotificationData.class.getName(), new MonitorServiceConnection(this));
    }

    /**
     * VIP users get no ad; for everyone else the ad loads and HomeInterstitialAdListener shows it
     * once loaded.
     */
    private void loadInterstitialAd() {
        boolean vip = SubscriptionStatus.getVipCache();
        if (vip) {
            return;
        }
        interstitialAd = new InterstitialAd(ContextHolder.getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setImmersiveMode(true);
        interstitialAd.setAdListener(new HomeInterstitialAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Every condition must hold: more than 48 hours (172800000 ms) since the card was last
     * offered, installed from the Play Store, not yet rated, cloud feature support on, and more
     * than 12 hours (43200000 ms) since first use.
     */
    private boolean shouldShowRateCard() {
        return (System.currentTimeMillis()
                - AppPreferences.Settings2.Rate.getRateLastGuideTime()
                > 172800000L)
                && PackageUtils.isFromPlayStore(getActivity())
                && !AppPreferences.Settings2.Rate.isRatedUs()
                && CloudConfig.FeatureSupport.isSupported()
                && (System.currentTimeMillis()
                - AppPreferences.Settings2.UserState.getFirstTime()
                > 43200000L);

    }

    /**
     * Builds the rate dialog with not-now and rate buttons, then saves the guide time, which
     * restarts the 48-hour wait in shouldShowRateCard, and logs the show. It always returns true.
     */
    private boolean showRateCard(Context context, String message) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.attachActivity(getActivity());
        dialog.setTitle(message);
        dialog.setNegativeButton(context.getString(R.string.not_now).toUpperCase(),
                new NoOpClickListener(this));
        dialog.setPositiveButton(context
                        .getString(R.string.result_page_rate_card_button)
                        .toUpperCase(),
                new RateClickListener(this, context));
        dialog.setOnDismissListener(new RateDismissListener(this));
        AppPreferences.Settings2.Rate.saveRateLastGuideTime();
        AnalyticsTracker.getInstance()
                .logFields("feature", "main_rate", "show");
        return true;
    }

    /**
     * The dialog is shown, and the check time saved, only while the activity is not finishing; the
     * saved time restarts StartupTask's six-day wait.
     */
    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.importance_notice));
        builder.setMessage(getString(R.string.public_update_content));
        builder.setPositiveButton(getString(R.string.public_update), new UpdateConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new UpdateCancelListener(this));
        if (!activity.isFinishing()) {
            builder.show();
            AppPreferences.Settings2.UserState.saveLastCheckUpdateTime();
        }
    }

    /**
     * Does the same cache clearing as onDestroy.
     */
    private void startFolderScan() {
        LowPriorityWorkThread.post(new FolderScanTask(this));
    }

    /**
     * Compares the cloud version, parsed as a long, with the installed version code, so "120"
     * against 115 gives true. An empty value gives false, and a parse or lookup failure is caught
     * and also gives false.
     */
    final boolean isUpdateAvailable() {
        try {
            String currentVersion = CloudConfig.Update.getCloudVersion();
            if (!TextUtils.isEmpty(currentVersion)) {
                long CloudVersion = Long.valueOf(currentVersion);
                HostProxyManager.checkHostProxy();
                long versionCode = AppVersionUtils.getVersionCode(getActivity());
                if (CloudVersion > versionCode) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the same StartupTask that onActivityCreated posts.
     */
    private void runStartupTasks() {
        WorkThread.post(new StartupTask(this));
    }

    private static void doNothing() {
    }
}
