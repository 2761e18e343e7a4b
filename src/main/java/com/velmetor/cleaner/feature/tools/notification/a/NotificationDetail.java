/*
 * Notification item that also carries importance and priority values.
 */
package com.velmetor.cleaner.feature.tools.notification.a;

public final class NotificationDetail extends NotificationItem {
	public int importance;
	public int priority;
}
