/*
 * Payload for a settings item: the screen to open and its texts.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item.model;

import android.content.Intent;

public final class SettingAction {
    public Intent intent;
    public String title;
    public String description;
}
