/*
 * Screen that drives a JunkService through scanning, review and cleaning, then opens the result
 * page. It binds to the service, first sending the user to the all-files-access settings screen
 * when scoped storage applies, and receives scan and clean callbacks that update the progress, the
 * junk tree list and the size views. Selection-size changes and group-detail requests arrive as
 * EventBus events on the main thread. The result page opens only when cleanedSize is non-negative
 * and resultReady is true. A scan that finds nothing sets both at once; otherwise onCleanFinished
 * and the cleaning animation's end set them. Back presses are refused while the service is
 * unbound, scanning or cleaning.
 */
package com.velmetor.cleaner.feature.junk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.helper.ActivityHelper;
import com.base.commons.BaseActivity;
import com.base.config.ad.AdConfig;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.DialogUtils;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.FormattedSize;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.feature.junk.model.JunkCategory;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.view.NumView;
import com.velmetor.cleaner.feature.junk.view2.JunkGroupBinder;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.model.CleanItemGroup;
import com.velmetor.cleaner.model.CleanItemPlaceholder;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.velmetor.cleaner.util.MediaUtils;
import com.tree.adapter.adapter.TreeRecyclerAdapter;
import com.tree.adapter.adapter.TreeRecyclerType;
import com.tree.adapter.factory.ItemFactory;
import com.tree.adapter.item.Item;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JunkCleanActivity extends BaseActivity implements JunkService.JunkScanCallback {

    @BindView(R.id.clean_button)
    BottomButtonLayout mCleanButton;
    @BindView(R.id.header)
    RelativeLayout mHeader;
    @BindView(R.id.common_title)
    CommonTitleLayout mTitleLayout;
    @BindView(R.id.junk_scan_layout)
    View mJunkScanLayout;
    @BindView(R.id.junk_clean_layout)
    View mJunkCleanLayout;
    @BindView(R.id.junk_cleaning_layout)
    View mJunkCleaningLayout;
    @BindView(R.id.junk_scanning_size)
    NumView mNumViewScanSize;
    @BindView(R.id.junk_scanout_size)
    NumView mNumViewSize;
    @BindView(R.id.junk_scanning_path)
    TextView mTvScanningPath;
    @BindView(R.id.junk_scanning_progress)
    View mProgressBarLayout;
    @BindView(R.id.junk_scanning_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.progressBarText)
    TextView mProgressBarText;
    @BindView(R.id.junk_data_recyclerview)
    RecyclerView mJunkListView;

    /**
     * Always this activity; used as the context for intents and animation loading.
     */
    Context context;

    /**
     * Assigned by JunkServiceConnection; null before the connection is made and after it is lost.
     */
    JunkService junkService;
    ActivityHelper statsReporter;
    /**
     * Read by JunkServiceConnection so that a reconnect after a finished scan does not start
     * another one.
     */
    boolean scanFinished = false;
    /**
     * Its items are replaced as a whole when a scan finishes with results.
     */
    TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    private ServiceConnection serviceConnection = new JunkServiceConnection(this);
    /**
     * -1 means no clean has finished yet; any value of 0 or more meets the first condition of
     * startResultPageIfReady.
     */
    private long cleanedSize = -1;
    private long scanStartTime;

    private static final long ANIMATION_DURATION_MS = 250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        // Released and nulled in onDestroy.
        statsReporter = ActivityHelper.attach(this);
        // Paired with the unregister call in onDestroy; without it the two @Subscribe handlers
        // never fire.
        EventBus.getDefault().register(this);
        context = this;

        mCleanButton.setPrimaryText(getString(R.string.public_clean));
        mTitleLayout.setTitle(getString(R.string.main_junk_clean));
        mTitleLayout.setActionListener(new TitleBackListener(this));

        mJunkListView.setLayoutManager(new LinearLayoutManager(this));
        mJunkListView.setAdapter(adapter);

        // Ask for all-files access first; the service is bound once the user returns.
        if (MediaUtils.isScopedStorageEnabled() && !MediaUtils.hasAllFilesAccess()) {
            Intent intent2 = new Intent();
            intent2.setAction("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent2.setData(Uri.parse("package:" + getPackageName()));
            // Request code 888 is handled in onActivityResult, which binds the service whatever
            // the result, so a scan starts even if access is refused.
            startActivityForResult(intent2, 888);
        } else {
            bindService(new Intent(context, JunkService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }

        AnalyticsTracker.FeaturePageView.logFeature("junk_clean");

        // 预加载广告
        if (AdConfig.Switches.isAdEnabled()) {
            AdManager.getInstance().preloadAd(2);
        }
    }

    @Override
    public void onBackPressed() {
        // An unbound service counts as busy, so back is blocked until the connection is made.
        if (junkService == null || junkService.isScanning() || junkService.isCleaning()) {
            ToastUtils.showToast("Working ...");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onScanStart() {
        mProgressBarText.setText(R.string.main_scanning);
        mProgressBar.setProgress(0);
        mProgressBar.setMax(100);
        scanStartTime = System.currentTimeMillis();
    }

    @Override
    public void onScanProgress(JunkService.ScanProgress progress) {
        if (progress == null) {
            return;
        }
        // Integer percentage, e.g. 37 scanned of 120 gives 3700 / 120 = 30; values above 100 are
        // clamped.
        int progressPercentage = 100 * progress.scannedCount / progress.totalCount;
        if (progressPercentage > 100) progressPercentage = 100;
        mProgressBarText.setText(getString(R.string.main_scanning) + progressPercentage + "%");
        mProgressBar.setProgress(progressPercentage);
        mTvScanningPath.setText(getString(R.string.feature_junk_scanning_path, progress.currentPath));
        // A negative scannedSize leaves the previous size text in place.
        if (progress.scannedSize >= 0) {
            FormattedSize sizeInfo = FileSizeUtil.toSizeInfo(progress.scannedSize);
            mNumViewScanSize.setPrimaryText(sizeInfo.formatAdaptive());
            mNumViewScanSize.setSecondaryText(sizeInfo.unit);
        }
    }

    @Override
    public void onScanFinished(List<JunkCategory> junkCategories) {
        mProgressBar.setProgress(100);

        // Fades the scan panel out and hides it, so the result list underneath becomes visible.
        mJunkScanLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        mJunkScanLayout.setVisibility(View.GONE);

        // Play JunkList Animation
        AnimationSet animSet = new AnimationSet(false);
        Animation animAlpha = new AlphaAnimation(0.8f, 1.0f);
        animAlpha.setDuration(ANIMATION_DURATION_MS);
        animSet.addAnimation(animAlpha);
        // Each list row grows from half size about its own centre while fading from 0.8 to full
        // opacity; rows start 0.2 of the animation duration apart.
        ScaleAnimation animScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(ANIMATION_DURATION_MS);
        animSet.addAnimation(animScale);
        LayoutAnimationController controller = new LayoutAnimationController(animSet, 0.2f);
        controller.setInterpolator(new AccelerateDecelerateInterpolator());
        controller.setAnimation(animSet);
        mJunkListView.setLayoutAnimation(controller);
        mJunkListView.startLayoutAnimation();

        // With results, the tree list is filled and the total junk size is shown, using 0 if the
        // service has disconnected. With no categories, cleanedSize becomes 0 and resultReady
        // true, so the result page opens at once reporting 0 bytes and this activity finishes.
        if (junkCategories.size() > 0) {
            List<Item> itemList = ItemFactory.createItems(junkCategories, JunkGroupBinder.class, null);
            adapter.getItemManager().replaceAllItem(itemList);
            final long totalSize = junkService == null ? 0 : junkService.getTotalSize();
            FormattedSize sizeInfo = FileSizeUtil.toSizeInfo(totalSize);
            mNumViewSize.resetColors();
            mNumViewSize.setPrimaryText(sizeInfo.formatAdaptive());
            mNumViewSize.setSecondaryText(sizeInfo.unit);
        } else {
            cleanedSize = 0L;
            resultReady = true;
            startResultPageIfReady();
        }

        // Marks the scan done so JunkServiceConnection will not rescan on a later connection.
        if (!scanFinished) {
            scanFinished = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_CheckedSizeChanged(CleanItemPlaceholder placeholder) {
        if (junkService != null) {
            final long size = junkService.getSelectedSize();
            mCleanButton.setPrimaryText(getString(R.string.public_clean) + "(" + FileSizeUtil.formatOneDecimal(size) + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_ShowDialog(CleanItemGroup itemGroup) {
        // Groups with children list their labels one per line; a childless group with a path shows
        // its own label with count 1; any other group opens the dialog with empty text and count
        // 0.
        if (itemGroup == null || itemGroup.junkGroup == null) {
            return;
        }
        String path = "";
        List<JunkItem> children = itemGroup.junkGroup.children;
        int count = 0;
        if (children != null) {
            int size = itemGroup.junkGroup.children.size();
            // At most the first 101 entries are listed; the count still reports all of them.
            for (JunkItem item : itemGroup.junkGroup.children) {
                HostProxyManager.checkHostProxy();
                // The break happens once count reaches 100, so at most 100 labels are joined; e.g.
                // 250 children give 100 lines while the dialog count is 250.
                if (count > 99) {
                    break;
                }
                count++;
                path += item.label + "\n";
            }
            count = size;
        } else if (itemGroup.junkGroup.path != null) {
            count = 1;
            path = itemGroup.junkGroup.label;
        }
        DialogUtils.show(new JunkItemDetailDialog(this, itemGroup, count, path));
    }

    @Override
    public void onCleanStart() {
    }

    @Override
    public void onCleanFinished(final long cleanedSize) {
        // Opens the result page now if resultReady is already set; otherwise the value waits for
        // the other condition.
        this.cleanedSize = cleanedSize;
        startResultPageIfReady();
    }

    /**
     * Requires both a finished clean and resultReady; it passes come_from 7 and the cleaned byte
     * count, then finishes this activity so back does not return to it.
     */
    void startResultPageIfReady() {
        if (this.cleanedSize >= 0 && resultReady) {
            Intent intent = new Intent(this, NewResultPageActivity.class);
            intent.putExtra("come_from", 7);
            intent.putExtra("size_cleaned", this.cleanedSize);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Set by onCleaningAnimationEnd, or directly when a scan finds no junk.
     */
    boolean resultReady = false;

    /**
     * The cleaning spin has ended, so the result page may open once the clean has finished too.
     */
    void onCleaningAnimationEnd() {
        resultReady = true;
    }

    @OnClick(R.id.clean_button)
    public void onClickClear() {
        // Checks run in order (unbound, scanning, cleaning, nothing selected), each showing its
        // own toast and stopping there.
        if (junkService == null) {
            ToastUtils.showToast(getString(R.string.feature_abnormal_status));
        } else if (junkService.isScanning()) {
            ToastUtils.showToast(getString(R.string.feature_junk_scanning_status));
        } else if (junkService.isCleaning()) {
            ToastUtils.showToast(getString(R.string.feature_junk_cleaning_status));
        } else if (junkService.getSelectedSize() <= 0) {
            ToastUtils.showToast(getString(R.string.feature_junk_no_junk_selected));
        } else {
            // With scoped storage and all-files access, the system cache-clear action is launched
            // first and the clean itself starts in onActivityResult for code 999. In both branches
            // the cleaning animation starts immediately.
            if (MediaUtils.isScopedStorageEnabled() && MediaUtils.hasAllFilesAccess()) {
                Intent intent2 = new Intent();
                intent2.setAction("android.os.storage.action.CLEAR_APP_CACHE");
                startActivityForResult(intent2, 999);
                showCleaningAnimation();
            } else {
                junkService.startClean();
                showCleaningAnimation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                HostProxyManager.checkHostProxy();
            } else {
                ToastUtils.showToast(getString(R.string.cancel));
            }
            // Binds whether or not access was granted; a cancel only adds a toast.
            bindService(new Intent(context, JunkService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            return;
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                HostProxyManager.checkHostProxy();
                // The clean starts only after the system screen reports RESULT_OK; any other
                // result closes this activity without cleaning.
                junkService.startClean();
            } else {
                ToastUtils.showToast(getString(R.string.cancel));
                finish();
            }
        }
    }

    /**
     * Swaps the clean panel for the cleaning panel and spins the centre image 20 turns (7200
     * degrees down to 0) about its centre over 5000 ms. JunkCleanAnimationListener receives the
     * animation's events.
     */
    private void showCleaningAnimation() {
        mJunkCleaningLayout.setVisibility(View.VISIBLE);
        mJunkCleanLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        mJunkCleanLayout.setVisibility(View.GONE);

        RotateAnimation cleaningAnim = new RotateAnimation(7200.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        cleaningAnim.setDuration(5000);
        cleaningAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        cleaningAnim.setAnimationListener(new JunkCleanAnimationListener(this));
        View centerAnimImg = findViewById(R.id.ic_junk_cleaning_center);
        centerAnimImg.startAnimation(cleaningAnim);
    }

    /**
     * The same panel fade-out and list entrance that onScanFinished runs inline.
     */
    private void showScanOutAnimation() {
        mJunkScanLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        mJunkScanLayout.setVisibility(View.GONE);

        // Play JunkList Animation
        AnimationSet animSet = new AnimationSet(false);
        Animation animAlpha = new AlphaAnimation(0.8f, 1.0f);
        animAlpha.setDuration(ANIMATION_DURATION_MS);
        animSet.addAnimation(animAlpha);
        ScaleAnimation animScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(ANIMATION_DURATION_MS);
        animSet.addAnimation(animScale);
        LayoutAnimationController controller = new LayoutAnimationController(animSet, 0.2f);
        controller.setInterpolator(new AccelerateDecelerateInterpolator());
        controller.setAnimation(animSet);
        mJunkListView.setLayoutAnimation(controller);
        mJunkListView.startLayoutAnimation();
    }

    /**
     * Plays only the list entrance, leaving the scan panel as it is.
     */
    private void startListAnimation() {
        // Play JunkList Animation
        AnimationSet animSet = new AnimationSet(false);
        Animation animAlpha = new AlphaAnimation(0.8f, 1.0f);
        animAlpha.setDuration(ANIMATION_DURATION_MS);
        animSet.addAnimation(animAlpha);
        ScaleAnimation animScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(ANIMATION_DURATION_MS);
        animSet.addAnimation(animScale);
        LayoutAnimationController controller = new LayoutAnimationController(animSet, 0.2f);
        controller.setInterpolator(new AccelerateDecelerateInterpolator());
        controller.setAnimation(animSet);
        mJunkListView.setLayoutAnimation(controller);
        mJunkListView.startLayoutAnimation();
    }

    @Override
    public void onDestroy() {
        // Releases the service binding, the EventBus registration and the stats reporter taken in
        // onCreate.
        super.onDestroy();
        unbindService(serviceConnection);
        EventBus.getDefault().unregister(this);
        statsReporter.release();
        statsReporter = null;
    }
}
