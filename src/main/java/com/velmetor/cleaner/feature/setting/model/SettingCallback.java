/*
 * Callback a settings row uses to report a switch toggle, with its new value, or a tap on the row.
 */
package com.velmetor.cleaner.feature.setting.model;

public interface SettingCallback {

    void onSwitchChanged(boolean on);

    void onItemClick();
}
