/*
 * Main screen of the app-lock feature, listing apps with their lock controls. On creation it puts
 * the PIN setup screen on top when no PIN exists, or the PIN entry screen otherwise. It then binds
 * to the IAppLockCtrl service through ServiceBinder with an AppLockServiceConnection.
 * setupAdapters builds AppListLoader and AppLockAdapter over the shared appItems list and starts a
 * background scan thread. The overflow menu and the unlock-type dialog pass choices to
 * OverflowMenuListener and SortOptionListener, and onDestroy unbinds the service.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Menu;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.base.commons.CommonTitleActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.MiuiPermissions;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;
import com.velmetor.cleaner.feature.pin.activity.EntryPinActivity;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.util.ArrayList;

public class AppLockMainActivity extends CommonTitleActivity {

    private static final long ANIM_DURATION = 200;
    PopupMenu moreMenu;
    /**
     * Remote lock-control interface; it may be null, so onBackPressed checks it before calling
     * getVersion.
     */
    IAppLockCtrl lockRecordStore;
    /**
     * The same list instance is handed to AppLockAdapter in setupAdapters.
     */
    ArrayList<PrivateMediaItem> appItems = new ArrayList<>();


    private ServiceBinder dataObserver = new ServiceBinder();
    ListView listView;
    AppListLoader scanTask;
    AppLockAdapter appAdapter;
    long startTime;
    boolean accessGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        startTime = SystemClock.elapsedRealtime();
        setContentView(R.layout.activity_app_lock_layout);
        initTitle(getString(R.string.feature_app_lock_title), new TitleBarListener(this));
        setMenuIcon(R.drawable.ic_home_setting);

        listView = findViewById(R.id.data_listview);
        listView.setDivider(null);
        moreMenu = new PopupMenu(this, getMenuView());
        // The PIN setup or entry screen starts over this one as soon as it is created.
        if (!PinManager.hasPin())
            startActivity(new Intent(getApplicationContext(), SetNewPinActivity.class));
        else
            startActivity(new Intent(getApplicationContext(), EntryPinActivity.class));

        // registerDataObserver makes the same binding; onDestroy undoes it with unbindFromService.
        dataObserver.bindToService(IAppLockCtrl.class.getName(), new AppLockServiceConnection(this));
        AnalyticsTracker.FeaturePageView.logFeature("app_lock_main");

    }

    void startListAnimation() {
        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        alphaAnimation.setDuration(ANIM_DURATION);
        animationSet.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f,
                0.8f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIM_DURATION);
        animationSet.addAnimation(scaleAnimation);
        // The delay is 200 / 1000f = 0.2 of the 200 ms animation, so each row starts 40 ms after
        // the one before. Each row fades from 0.8 to full alpha and grows from 0.8 to full size
        // around its own center.
        LayoutAnimationController layoutAnimationController
                = new LayoutAnimationController(animationSet, ANIM_DURATION / 1000f);
        layoutAnimationController.setInterpolator(new AccelerateDecelerateInterpolator());
        layoutAnimationController.setAnimation(animationSet);
        listView.setLayoutAnimation(layoutAnimationController);
        listView.startLayoutAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onBackPressed() {
        // On first use, a service version above zero clears the first-use flag and consumes this
        // back press, so the user stays. A RemoteException falls through to the normal checks.
        if (AppPreferences.Settings2.AppLock.isFirstUsing()) {
            try {
                if (lockRecordStore != null && lockRecordStore.getVersion() > 0) {
                    AppPreferences.Settings2.AppLock.clearFirstUsing();
                    return;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (!MiuiPermissions.AppOpsChecker.isAutoStartAllowed(this)) {
            // Back is consumed only if the adapter actually showed the dialog. Before the service
            // connects there is no adapter yet, and back leaves as usual.
            if (appAdapter != null && appAdapter.showMiuiPermissionDialog(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataObserver.unbindFromService();
        if (moreMenu != null && !isFinishing()) {
            moreMenu.dismiss();
        }
        if (accessGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (UsageAccessHelper.hasUsageAccess()) {
                    AnalyticsTracker.getInstance().logFields("feature", "applock_grant", "success");
                    Logger.log("AppLock", "AppLock grant success");
                }
            }
        }

    }


    /**
     * Call only after lockRecordStore is set, since both the loader and the adapter take it.
     */
    void setupAdapters() {
        scanTask = new AppListLoader(this, lockRecordStore);

        appAdapter = new AppLockAdapter(this, lockRecordStore, appItems);
        listView.setAdapter(appAdapter);

        // The app scan runs on its own thread named "Install App Scan", off the UI thread.
        Thread scanThread = new LoadAppsThread(this, "Install App Scan");
        scanThread.start();
    }

    /**
     * Rebuilds the menu on each call. Item 1 is auto-lock, and item 2, advanced mode, is added
     * only on API 21 and up; these ids are what OverflowMenuListener receives.
     */
    void showMoreMenu() {
        if (moreMenu != null) {
            moreMenu.dismiss();
            Menu menu = moreMenu.getMenu();
            menu.clear();

            menu.add(Menu.NONE, 1, 1, getString(R.string.setting_app_lock_auto_lock_title));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                menu.add(Menu.NONE, 2, 2, getString(R.string.feature_app_lock_advance_mode));

            }

            moreMenu.setOnMenuItemClickListener(new OverflowMenuListener(this));

            // Nothing is shown from a finishing activity, whose window is going away.
            if (!isFinishing()) {
                moreMenu.show();
            }
        }
    }

    void showUnlockTypeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.feature_app_lock_unlock_type));

        builder.setSingleChoiceItems(
                (new CharSequence[]{
                        getString(R.string.feature_app_lock_unlock_type1),
                        getString(R.string.feature_app_lock_unlock_type2)
                }),
                AppPreferences.Settings2.AppLock.getLockType(), new SortOptionListener(this));
        builder.setPositiveButton(getString(R.string.common_ok), new NoOpDialogListener(this));
        if (!isFinishing()) {
            builder.show();
        }
    }


    private void registerDataObserver() {
        dataObserver.bindToService(IAppLockCtrl.class.getName(), new AppLockServiceConnection(this));
    }

    private void unregisterDataObserver() {
        dataObserver.unbindFromService();
    }


}
