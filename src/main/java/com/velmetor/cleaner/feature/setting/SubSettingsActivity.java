/*
 * Builds a reduced settings screen with PIN, app-lock and general SettingGroupLayout sections.
 * Each section is filled with numbered SettingItem rows whose callbacks hold this activity and
 * start other screens. onCreate binds the views and then calls setupAllGroups once. Every row has
 * state 0 and a false highlight flag, so nothing is scrolled to or refreshed later. The general
 * rows are rate, feedback, about and support, in that order.
 */
package com.velmetor.cleaner.feature.setting;

import android.os.Bundle;

import com.base.commons.BaseActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.model.SettingItem;
import com.velmetor.cleaner.feature.setting.view.SettingGroupLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

public class SubSettingsActivity extends BaseActivity {
    /**
     * The intent extra is read into settingType and defaults to 0 when absent.
     */
    public static final String EXTRA_SETTING_TYPE = "setting_type";
    private int settingType;
    private CommonTitleLayout titleLayout;
    private SettingGroupLayout pinGroup;
    private SettingGroupLayout applockGroup;
    private SettingGroupLayout generalGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_setting_activity_layout);
        settingType = getIntent().getIntExtra(EXTRA_SETTING_TYPE, 0);

        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(getString(R.string.setting));
        titleLayout.setActionListener(new SubSettingsTitleCallback(this));

        pinGroup = findViewById(R.id.setting_pin_group);
        applockGroup = findViewById(R.id.setting_applock_group);
        generalGroup = findViewById(R.id.setting_general_group);

        // The three groups must be bound above before this runs, since it calls setTitle and
        // addItem on each one.
        setupAllGroups();
    }

    /**
     * Adds change-password and then security questions as rows 1 and 2.
     */
    private void setupPinGroup() {
        pinGroup.setTitle(getString(R.string.password_setting_category));
        pinGroup.addItem(new SettingItem(1, getString(R.string.setting_change_psd),
                "", 0, new SetPinClickListener(this), false));
        pinGroup.addItem(new SettingItem(2, getString(R.string.setting_security_question),
                "", 0, new SecurityQaClickListener(this), false));
    }

    /**
     * Adds a single auto-lock row whose tap opens another SubSettingsActivity through
     * SubSettingsClickListener.
     */
    private void setupAppLockGroup() {
        applockGroup.setTitle(getString(R.string.feature_app_lock_title));
        applockGroup.addItem(new SettingItem(1,
                getString(R.string.setting_app_lock_auto_lock_title),
                getString(R.string.setting_app_lock_auto_lock_desc),
                0,
                new SubSettingsClickListener(this), false));

    }

    /**
     * Adds four rows numbered 1 to 4: rate, feedback, about and support.
     */
    private void setupGeneralGroup() {
        generalGroup.setTitle(getString(R.string.other_setting_category));
        generalGroup.addItem(new SettingItem(1, getString(R.string.setting_rate),
                "", 0, new RateClickListener(this), false));
        generalGroup.addItem(new SettingItem(2, getString(R.string.setting_feedback),
                "", 0, new FeedbackClickListener(this), false));
        generalGroup.addItem(new SettingItem(3,getString(R.string.setting_about),
                "", 0,
                new AboutClickListener(this), false));
        generalGroup.addItem(new SettingItem(4,getString(R.string.setting_support_us),
                "", 0,
                new SponsorClickListener(this), false));
    }

    /**
     * Fills all three groups in one pass, with the same rows, numbers and listeners as the three
     * separate setup methods.
     */
    private void setupAllGroups() {
        pinGroup.setTitle(getString(R.string.password_setting_category));
        pinGroup.addItem(new SettingItem(1, getString(R.string.setting_change_psd),
                "", 0, new SetPinClickListener(this), false));
        pinGroup.addItem(new SettingItem(2, getString(R.string.setting_security_question),
                "", 0, new SecurityQaClickListener(this), false));

        applockGroup.setTitle(getString(R.string.feature_app_lock_title));
        // A tap on this row starts a fresh SubSettingsActivity with no extras, so its settingType
        // falls back to 0.
        applockGroup.addItem(new SettingItem(1,
                getString(R.string.setting_app_lock_auto_lock_title),
                getString(R.string.setting_app_lock_auto_lock_desc),
                0,
                new SubSettingsClickListener(this), false));

        generalGroup.setTitle(getString(R.string.other_setting_category));
        generalGroup.addItem(new SettingItem(1, getString(R.string.setting_rate),
                "", 0, new RateClickListener(this), false));
        generalGroup.addItem(new SettingItem(2, getString(R.string.setting_feedback),
                "", 0, new FeedbackClickListener(this), false));
        generalGroup.addItem(new SettingItem(3,getString(R.string.setting_about),
                "", 0,
                new AboutClickListener(this), false));
        generalGroup.addItem(new SettingItem(4,getString(R.string.setting_support_us),
                "", 0,
                new SponsorClickListener(this), false));
    }
}
