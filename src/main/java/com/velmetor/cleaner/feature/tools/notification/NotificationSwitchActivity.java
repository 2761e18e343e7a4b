/*
 * Settings screen for notification protection. It shows a master switch bound to the
 * isProtectEnabled preference, an app list that is visible only while that preference is on, and a
 * popup menu of further options. onCreate binds to the INotificationData service through
 * ServiceBinder. initAdapterAndScan hands whatever notificationService holds to the scanner and
 * the adapter, so it needs that field set first. Without notification access, the data layout is
 * replaced by a permission prompt. onResume re-checks access once whenever returnedFromPermission
 * is set. Back navigation forwards to PrivateNotificationsActivity when access and protection are
 * both on, and that activity sends the user back here when either is missing.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;

import com.base.commons.CommonTitleActivity;
import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.model.SettingItem;
import com.velmetor.cleaner.feature.setting.view.SettingChildCard;
import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.pelvivel.base.ui.view.BottomButtonLayout;

import java.util.ArrayList;

public class NotificationSwitchActivity extends CommonTitleActivity {

    /**
     * Shared by the fade and the scale in playEntranceAnimation.
     */
    private static final long ANIMATION_DURATION_MS = 200;

    PopupMenu popupMenu;
    ListView listView;
    /**
     * Taken from elapsedRealtime, which keeps counting regardless of wall-clock changes.
     */
    long startTimeMs;
    /**
     * Null until a service connection supplies it, and initAdapterAndScan passes on whatever value
     * it holds at that moment.
     */
    INotificationData notificationService;
    ArrayList<PrivateMediaItem> notifications = new ArrayList<>();
    NotificationAppListAdapter listAdapter;
    InstalledAppScanner scanner;
    private RelativeLayout grantPermissionLayout;
    private RelativeLayout dataLayout;
    private BottomButtonLayout bottomButtonLayout;
    /**
     * When true, the next onResume re-checks notification access and clears the flag.
     */
    boolean returnedFromPermission;
    private SettingChildCard totalSwitch;

    private ServiceBinder serviceHelper = new ServiceBinder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting_layout);
        startTimeMs = SystemClock.elapsedRealtime();
        initTitle(this.getString(R.string.feature_notification_protect_title), new TitleListener(this));
        setMenuIcon(R.drawable.ic_home_setting);
        listView = findViewById(R.id.data_listview);
        listView.setDivider(null);
        grantPermissionLayout = findViewById(R.id.grant_permission_layout);
        dataLayout = findViewById(R.id.notification_data_layout);
        bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        totalSwitch = findViewById(R.id.total_switch);
        // The switch is created with state 1 when protection is enabled and 2 otherwise, read from
        // the preference at this moment.
        totalSwitch.bind(new SettingItem(0, getString(R.string.feature_notification_protect_title), null,
                AppPreferences.Settings2.Notification.isProtectEnabled() ? 1 : 2, new SwitchListener(this),
                false));

        // Anchored to the title bar's menu view. Its items are rebuilt on every showPopupMenu
        // call.
        popupMenu = new PopupMenu(this, getMenuView());

        // The binding is requested whether or not notification access has been granted.
        serviceHelper.bindToService(INotificationData.class.getName(), new NotificationSwitchConnectionListener(this));

        // Without notification access, show the permission prompt instead of the data
        if (!NotificationAccessUtils.isNotificationAccessEnabled(this)) {
            AnalyticsTracker.getInstance().logFields("feature", "notification_protect", "permission_need_show");
            dataLayout.setVisibility(View.GONE);
            grantPermissionLayout.setVisibility(View.VISIBLE);
            // While the prompt is up the menu icon is set to 0. onResume restores ic_home_setting
            // after access is granted.
            setMenuIcon(0);
            setTitleText(getString(R.string.feature_notification_permission_title));

            bottomButtonLayout.setPrimaryText(getString(R.string.common_enable));
            bottomButtonLayout.showPrimaryButton();
            bottomButtonLayout.setOnClickListener(new PermissionClickListener(this));
        }

        // Runs on both paths, so the list already matches the saved preference when the data
        // layout is shown later.
        updateListVisibility();
    }

    /**
     * Reads the preference on every call, so it must run after anything that changes the
     * protection setting.
     */
    final void updateListVisibility() {
        if (AppPreferences.Settings2.Notification.isProtectEnabled()) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissing and clearing first means repeated taps rebuild one menu rather than stacking
     * items. Item ids 1 and 2 are what MenuItemClickListener receives. The menu is not shown once
     * the activity is finishing.
     */
    final void showPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            final Menu menu = popupMenu.getMenu();
            menu.clear();
            menu.add(0, 1, 1, getString(R.string.setting_notification_permanent_switch_title));
            menu.add(0, 2, 2, getString(R.string.setting_notification_custom_title));

            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
            if (!this.isFinishing()) {
                popupMenu.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before the check. If access is still missing, the prompt stays, and
        // later resumes skip the check until the flag is set again.
        if (returnedFromPermission) {
            returnedFromPermission = false;
            if (NotificationAccessUtils.isNotificationAccessEnabled(this)) {
                dataLayout.setVisibility(View.VISIBLE);
                grantPermissionLayout.setVisibility(View.GONE);
                updateListVisibility();

                setMenuIcon(R.drawable.ic_home_setting);
                setTitleText(this.getString(R.string.feature_notification_protect_title));

                AnalyticsTracker.getInstance().logFields("feature", "notification_protect", "permission_need_pass");
            }
        }
    }

    /**
     * Each list child fades from 0.8 to full opacity and grows from 80% around its centre over 200
     * ms. The 0.2 delay is a fraction of the animation length, so each child starts 0.2 × 200 = 40
     * ms after the previous one.
     */
    final void playEntranceAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(0.8f, 1);
        alphaAnimation.setDuration(ANIMATION_DURATION_MS);
        animationSet.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATION_DURATION_MS);
        animationSet.addAnimation(scaleAnimation);
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.2f);
        controller.setInterpolator(new AccelerateDecelerateInterpolator());
        controller.setAnimation(animationSet);
        listView.setLayoutAnimation(controller);
        listView.startLayoutAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Direct to private list
        if (NotificationAccessUtils.isNotificationAccessEnabled(this)
                && AppPreferences.Settings2.Notification.isProtectEnabled()) {
            Intent intent = new Intent(this, PrivateNotificationsActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding requested in onCreate.
        serviceHelper.unbindFromService();
        if (popupMenu != null && !isFinishing()) {
            popupMenu.dismiss();
        }
    }

    /**
     * Needs listView and notificationService to be set, because both the scanner and the adapter
     * are built from them before the scan thread starts.
     */
    final void initAdapterAndScan() {
        scanner = new InstalledAppScanner(this, notificationService);
        listAdapter = new NotificationAppListAdapter(this, notificationService, notifications);
        listView.setAdapter(listAdapter);
        AppScanThread scanThread = new AppScanThread(this, "Notification App Scan");
        scanThread.start();
    }

    private void registerServiceListener() {
        serviceHelper.bindToService(INotificationData.class.getName(), new NotificationSwitchConnectionListener(this));
    }

    private void unregisterServiceListener() {
        serviceHelper.unbindFromService();
    }
}
