package com.velmetor.cleaner.feature.notify;

import android.content.Intent;

/**
 * What a posted notification shows, and the screen its tap opens.
 */
public class NotificationParams {
    public Intent intent;
    public int iconRes;
    public String title;
    public String subtitle;
    public String ticker;
    public boolean ongoing;
    public boolean silent;
}
