package com.velmetor.cleaner.feature.notify;

/**
 * How a notification is posted. importance uses the NotificationManager levels (1 = min);
 * visibility uses Notification's values (-1 secret, 0 private, 1 public), anything else keeps the
 * system default.
 */
public class NotificationStyle {
    public int importance;
    public int notificationId;
    public boolean alertOnce;
    public int visibility;
}
