/*
 * Builds the main settings screen from PIN, app-lock, notification and general SettingGroupLayout
 * sections. Each section is filled with numbered SettingItem rows whose callbacks are small
 * listener classes holding this activity. An intent may name a target group and child, and only
 * the matching group receives that child index. That index flags the matching row and, for app
 * lock and notification, posts a scroll runnable. Switch rows start at 1 when the stored flag or
 * system state is true and 2 otherwise. onResume and onActivityResult later refresh single rows by
 * their number.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.base.commons.BaseActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.applock.AccessibilityChecker;
import com.velmetor.cleaner.feature.setting.model.SettingItem;
import com.velmetor.cleaner.feature.setting.view.SettingGroupLayout;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.velmetor.cleaner.util.FingerprintHelper;
import com.pelvivel.base.ui.view.CommonTitleLayout;

/**
 * Setting Page.
 */
public class SettingsActivity extends BaseActivity {
    /**
     * These extras name the group and row to highlight; both default to -1 when absent, which
     * matches no row.
     */
    public static final String EXTRA_TARGET_GROUP = "target_group";
    public static final String EXTRA_TARGET_CHILD = "target_child";
    /**
     * Values for EXTRA_TARGET_GROUP; onCreate compares the extra against GROUP_PIN, GROUP_APPLOCK
     * and GROUP_NOTIFICATION.
     */
    public static final int GROUP_PIN = 0;
    public static final int GROUP_APPLOCK = 1;
    public static final int GROUP_NOTIFICATION = 2;
    public static final int GROUP_GENERAL = 3;
    ScrollView scrollView;

    private CommonTitleLayout titleLayout;
    private SettingGroupLayout pinGroup;
    SettingGroupLayout applockGroup;
    SettingGroupLayout notificationGroup;
    private SettingGroupLayout selfHiddenGroup;
    private SettingGroupLayout generalGroup;
    /**
     * When true, the next onResume re-checks accessibility, updates app-lock row 3 and resets this
     * flag to false, so later resumes skip the check.
     */
    boolean accessGrantPending = false;
    private boolean settingChanged = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity_layout);
        // Example: with target_group 1 and target_child 3, only setupAppLockGroup receives 3. That
        // flags the advanced-mode row and posts a scroll, while every other group receives -1.
        int targetGroup = getIntent().getIntExtra(EXTRA_TARGET_GROUP, -1);
        int targetChild = getIntent().getIntExtra(EXTRA_TARGET_CHILD, -1);

        scrollView = findViewById(R.id.setting_layout);

        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(getString(R.string.setting));
        titleLayout.setActionListener(new SettingsTitleCallback(this));

        pinGroup = findViewById(R.id.setting_pin_group);
        applockGroup = findViewById(R.id.setting_applock_group);
        notificationGroup = findViewById(R.id.setting_notification_group);
        selfHiddenGroup = findViewById(R.id.setting_self_hidden_group);
        // The self-hidden group is always hidden here and never filled.
        selfHiddenGroup.setVisibility(View.GONE);
        generalGroup = findViewById(R.id.setting_general_group);

        if(targetGroup == GROUP_PIN) {
            setupPinGroup(targetChild);
        } else {
            setupPinGroup(-1);
        }
        if(targetGroup == GROUP_APPLOCK) {
            setupAppLockGroup(targetChild);
        } else {
            setupAppLockGroup(-1);
        }
        if(targetGroup == GROUP_NOTIFICATION) {
            setupNotificationGroup(targetChild);
        } else {
            setupNotificationGroup(-1);
        }
        // The general group takes no target, so its rows are never flagged.
        setupAllGroups();

    }

    /**
     * Returns the view's top edge in screen coordinates, which is index 1 of the x,y pair filled
     * by getLocationOnScreen.
     */
    static int getViewScreenY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    private void setupGroups(int targetGroup, int targetChild) {
        if(targetGroup == GROUP_PIN) {
            setupPinGroup(targetChild);
        } else {
            setupPinGroup(-1);
        }
        if(targetGroup == GROUP_APPLOCK) {
            setupAppLockGroup(targetChild);
        } else {
            setupAppLockGroup(-1);
        }
        if(targetGroup == GROUP_NOTIFICATION) {
            setupNotificationGroup(targetChild);
        } else {
            setupNotificationGroup(-1);
        }
        setupAllGroups();
    }

    /**
     * Each row's boolean is true only when targetChild equals its row number, so -1 flags none.
     */
    private void setupPinGroup(final int targetChild) {
        pinGroup.setTitle(getString(R.string.password_setting_category));
        SettingItem pinItem;
        pinGroup.addItem(pinItem = new SettingItem(1, getString(R.string.setting_change_psd),
                "", 0, new SettingsSetPinClickListener(this), targetChild == 1));
        SettingItem pinTypeItem;
        // The subtitle shows the current lock type: a stored UI type of 1 reads as pattern, and
        // any other value reads as PIN.
        pinGroup.addItem(pinTypeItem = new SettingItem(2,
                getString(R.string.feature_setting_choose_lock_type),
                AppPreferences.Settings2.Security.getPinUiType() == 1
                        ? getString(R.string.feature_setting_choose_lock_type_pattern)
                        : getString(R.string.feature_setting_choose_lock_type_pin), 0,
                new LockTypeClickListener(this), targetChild == 2));
        SettingItem questionItem;
        pinGroup.addItem(questionItem = new SettingItem(3, getString(R.string.setting_security_question),
                "", 0,
                new SecurityQAClickListener(this), targetChild == 3));
    }

    private void setupAppLockGroup(final int targetChild) {
        applockGroup.setTitle(getString(R.string.feature_app_lock_title));
        SettingItem autolockItem;
        applockGroup.addItem(autolockItem = new SettingItem(1,
                getString(R.string.setting_app_lock_auto_lock_title),
                getString(R.string.setting_app_lock_auto_lock_desc),
                0,
                new ToggleActionListener(this), targetChild == 1));
        SettingItem preventUninstallItem;
        // The prevent-uninstall row is 1 when the device admin is active and 2 when not;
        // onActivityResult refreshes it afterwards.
        applockGroup.addItem(preventUninstallItem = new SettingItem(2,
                getString(R.string.setting_app_lock_prevent_uninstall_title),
                getString(R.string.setting_app_lock_prevent_uninstall_desc),
                DeviceAdminHelper.getInstance().isAdminActive() ? 1 : 2,
                new DeviceManagerListener(this), targetChild == 2));
        boolean accEnabled = AccessibilityChecker.isAccessibilityEnabled(this);
        boolean accModeUser = AppPreferences.Settings2.AppLock.isAccModeUser();
        // Advanced mode shows as on only with accessibility granted and not in user mode
        int advModeState;
        // Worked cases: accessibility off gives 2 whatever the mode, accessibility on in user mode
        // gives 2, and on without user mode gives 1. The test reduces to !accEnabled ||
        // accModeUser.
        if(accEnabled == false || (accEnabled && accModeUser)) {
            advModeState = 2;
        } else {
            advModeState = 1;
        }
        // The listener receives the accessibility state as sampled at this moment, not a live
        // value.
        applockGroup.addItem(new SettingItem(3,
                getString(R.string.feature_app_lock_advance_mode),
                getString(R.string.setting_app_lock_advance_mode_desc),
                advModeState,
                new AppLockAccessListener(this, accEnabled), targetChild == 3));

        // The fingerprint row exists only when FingerprintHelper reports fingerprint available, so
        // row 4 may be absent and a target child of 4 then flags nothing.
        if (FingerprintHelper.getInstance().isFingerprintAvailable(this)) {
            SettingItem fpItem;
            applockGroup.addItem(fpItem = new SettingItem(4,
                    getString(R.string.feature_app_lock_fingerprint),
                    "",
                    AppPreferences.Settings2.AppLock.isFingerPrintUnlock() ? 1 : 2,
                            new BackgroundToggleListener(this), targetChild == 4));
        }

        // The scroll is posted to this thread's message queue, so it runs after onCreate returns
        // and not while rows are still being added.
        if(targetChild != -1) {
            new Handler().post(new ScrollToCurrentPositionRunnable(this));
        }
    }

    private void setupNotificationGroup(final int targetChild) {
        // Below KitKat the notification group stays as the layout declares it, unfilled, and no
        // scroll is posted even for a notification target.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            return;
        }

        // The group is made visible explicitly because it is filled only on KitKat and later.
        notificationGroup.setVisibility(View.VISIBLE);
        notificationGroup.setTitle(getString(R.string.feature_notification_protect_title));
        SettingItem permanentItem;
        notificationGroup.addItem(permanentItem = new SettingItem(1,
                getString(R.string.setting_notification_permanent_switch_title),
                getString(R.string.setting_notification_permanent_switch_desc),
                AppPreferences.Settings2.Notification.isPermanentService() ? 1 : 2,
                        new NotifyPermanentListener(this), targetChild == 1));
        // Unlike the app-lock group, this group posts ScrollToSavedPositionRunnable.
        if(targetChild != -1) {
            new Handler().post(new ScrollToSavedPositionRunnable(this));
        }
    }

    private void setupAllGroups() {
        // Rows are numbered 1 to 5 in display order, and every one is built with its highlight
        // flag false.
        generalGroup.setTitle(getString(R.string.other_setting_category));
        SettingItem rateItem;
        generalGroup.addItem(rateItem = new SettingItem(1, getString(R.string.setting_rate),
                "", 0, new RateAppListener(this), false));
        SettingItem feedbackItem;
        generalGroup.addItem(feedbackItem = new SettingItem(2, getString(R.string.setting_feedback),
                "", 0, new SettingsFeedbackClickListener(this), false));
        SettingItem supportUSItem;
        generalGroup.addItem(supportUSItem = new SettingItem(3,getString(R.string.setting_support_us),
                "", 0,
                new SettingsSponsorClickListener(this), false));
        SettingItem vipItem;
        generalGroup.addItem(vipItem = new SettingItem(4,getString(R.string.setting_vip_item),
                "", 0,
                new VipClickListener(this), false));
        // This event is logged each time the general group is built, before any row is tapped.
        AnalyticsTracker.getInstance().logFields("feature","sponsor_enter_show", "setting");
        SettingItem aboutItem;
        generalGroup.addItem(aboutItem = new SettingItem(5,getString(R.string.setting_about),
                "", 0,
                new SettingsAboutClickListener(this), false));
    }

    /**
     * Shows a single-choice dialog for the unlock type. The checked entry is the stored lock type,
     * so only 0 or 1 lands on one of the two labels.
     */
    void showUnlockTypeDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.feature_app_lock_unlock_type));
        b.setSingleChoiceItems(new CharSequence[]{
                getString(R.string.feature_app_lock_unlock_type1),
                getString(R.string.feature_app_lock_unlock_type2)
        }, AppPreferences.Settings2.AppLock.getLockType(),
                new ThemeChoiceDialogListener(this));
        b.setPositiveButton(getString(R.string.common_ok), new NoOpDialogListener(this));
        // The dialog is skipped once the activity is finishing, since its window may already be
        // going away.
        if (isFinishing()) {
        } else {
            b.show();
        }

    }

    /**
     * The checked index is the stored PIN UI type: 0 checks PIN and 1 checks pattern, matching the
     * subtitle built in setupPinGroup. No buttons are set, so the choice listener alone handles
     * the pick.
     */
    void showLockTypeDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.feature_setting_choose_lock_type));
        b.setSingleChoiceItems(new CharSequence[] {
                        getString(R.string.feature_setting_choose_lock_type_pin),
                        getString(R.string.feature_setting_choose_lock_type_pattern)
                }, AppPreferences.Settings2.Security.getPinUiType(),
                new LockTypeDialogListener(this));
        if (isFinishing()) {
        } else {
            b.show();
        }
    }

    @Override
    protected void onResume() {

        if(accessGrantPending) {
            boolean grantResult = AccessibilityChecker.isAccessibilityEnabled(this);
            // A granted accessibility service marks the advanced-mode row 1, otherwise 2.
            applockGroup.updateItem(3,"","", grantResult ? 1 : 2);
            accessGrantPending = false;
            Logger.info("AppLock", "ACC grant result " + grantResult);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 is handled; it re-reads the device admin status so row 2 reflects
        // what the user chose.
        if(requestCode == 111) {
            applockGroup.updateItem(2,"","",  DeviceAdminHelper.getInstance().isAdminActive()
                    ? 1 : 2);
        }
    }

    private void showPendingMessage(int picearCount, int virusCount, int junk, String junkSize) {
        // Posting through runOnUiThread lets this be called from any thread while the dialog work
        // still runs on the UI thread.
        runOnUiThread(new DisableWarningDialogRunnable(this, picearCount, virusCount, junk, junkSize));
    }
}
