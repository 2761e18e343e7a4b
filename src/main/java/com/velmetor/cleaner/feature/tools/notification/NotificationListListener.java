/*
 * Swipe handler for the activity's list: a row can be swiped only when the adapter exists and
 * holds an item at that position, and a swipe asks the activity to dismiss it.
 */
package com.velmetor.cleaner.feature.tools.notification;

final class NotificationListListener implements SwipeCallback.SwipeHandler {

	final PrivateNotificationsActivity activity;

	NotificationListListener(PrivateNotificationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isSwipeable(int position) {
		return activity.adapter != null && activity.adapter.getItem(position) != null;
	}

	@Override
	public final void onItemSwiped(int position) {
		activity.dismissNotification(position);
	}

}
