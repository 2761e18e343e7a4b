/*
 * Notification item that adds nothing to the shared base fields.
 */
package com.velmetor.cleaner.feature.tools.notification.a;

public final class NotificationEntry extends NotificationItem {	
}
