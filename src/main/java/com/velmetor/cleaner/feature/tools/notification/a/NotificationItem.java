/*
 * Base for notification list items: fields copied from a notification, the NotificationNode it
 * came from, and a key that identifies the item.
 */
package com.velmetor.cleaner.feature.tools.notification.a;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.velmetor.cleaner.feature.tools.notification.data.NotificationNode;

public abstract class NotificationItem {

	public String key;
	public String packageName;  
	public int type;
	public String title;
	public String text;
	public Bitmap icon;
	
	public String tag;
	public int id;
	public long time;
	public String ticker;  
	public PendingIntent contentIntent;
	
	public NotificationNode node;
	
	/**
	 * Returns key when it is non-empty, otherwise builds package|id|tag, the same pattern
	 * NotificationNode uses before API 20; package "pkg", id 3 and null tag give "pkg|3|null".
	 */
	public final String getKey() {
		String result = "";
		if (!TextUtils.isEmpty(key)) {
			result = key;
		} else {
			result = packageName + "|" + id + "|" + tag;
		}
		return result;
	}
}
