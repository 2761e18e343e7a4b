/*
 * Keeps an in-memory list of notifications from locked packages and serves it to an AIDL client.
 * The listener service feeds onNotificationPosted and onNotificationRemoved and is reached back
 * through a NotificationCatcher. A posted notification from a locked package, while protection is
 * enabled, is passed to the registered callback, cancelled from the status bar and stored by key.
 * postedKeys records the package|id of notifications this class cancelled, so the removal event
 * that the cancel produces is swallowed instead of being reported. After most changes,
 * updatePermanentNotification redraws an ongoing summary notification showing the count and up to
 * five app icons.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.debug.DebugUtils;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.notify.NotificationParams;
import com.velmetor.cleaner.feature.notify.NotificationPoster;
import com.velmetor.cleaner.feature.notify.NotificationStyle;
import com.velmetor.cleaner.feature.tools.notification.NotificationFilter;
import com.velmetor.cleaner.feature.tools.notification.NotificationAccessUtils;
import com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity;
import com.velmetor.cleaner.feature.tools.notification.a.LockEntry;
import com.velmetor.cleaner.feature.tools.notification.b.LockManager;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

@TargetApi(19)
public class NotificationCache extends INotificationData.Stub {

    /**
     * volatile is needed for the double-checked locking in getInstance; without it, another thread
     * could see a reference to a partly constructed instance.
     */
    private static volatile NotificationCache instance;
    /**
     * Set by the listener service through setCatcher. While it is null, getNotifications and
     * getCount call rebindListener, and no notification can be cancelled.
     */
    NotificationCatcher catcher;
    private NotificationCallback callback;
    /**
     * Guarded by synchronizing on the list itself. New keys are appended at the end, while
     * replaced keys move to index 0.
     */
    private ArrayList<NotificationNode> nodes = new ArrayList<>();
    /**
     * Holds "package|id" strings for notifications this class asked the system to cancel. It is
     * guarded by synchronizing on the set and is also written by NotifyPostedTask.
     */
    HashSet<String> postedKeys = new HashSet<>();

    public static NotificationCache getInstance() {
        if (instance == null) {
            synchronized (NotificationCache.class) {
                if (instance == null) {
                    instance = new NotificationCache();
                }
            }
        }
        return instance;
    }

    private NotificationCache() {
        // Creating the singleton immediately shows or cancels the summary notification according
        // to the current settings, with the list still empty.
        updatePermanentNotification();
    }

    /**
     * Does nothing below API 19. Otherwise it queues a RebindTask on the worker thread only while
     * no catcher is attached; the task then does its own access and connection checks.
     */
    public final void rebindListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        } else {
            return;
        }

        boolean alive = (catcher != null);
        if (!alive) {
            WorkThread.post(new RebindTask(this));
        }
    }

    /**
     * The first catcher wins. Later calls are ignored while one is set; null detaches it, which
     * the service does when it is destroyed.
     */
    public final void setCatcher(NotificationCatcher catcher) {
        if (this.catcher == null || catcher == null) {
            this.catcher = catcher;
        }
    }

    /**
     * The steps run in a fixed order. The callback receives the node first. Then the key goes into
     * postedKeys before cancelNotification, so the removal event that the cancel triggers can be
     * recognised in onNotificationRemoved. Finally the node is cached and the summary is redrawn.
     */
    @TargetApi(18)
    public final void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        } else {
            return;
        }

        if (NotificationFilter.shouldIgnore(sbn)) {
            DebugUtils.trace();
            return;
        }

        DebugUtils.trace();

        // Only packages locked in LockManager are intercepted; notifications from all other
        // packages stay in the status bar untouched.
        if (!LockManager.getInstance().isLocked(sbn.getPackageName())) {
            return;
        }

        // Even a locked package's notifications are left alone while the protect setting is off.
        boolean enabled = AppPreferences.Settings2.Notification.isProtectEnabled();
        if (!enabled) {
            return;
        }

        NotificationNode node = new NotificationNode(sbn);

        if (callback != null) {
            try {
                callback.onPosted(node);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Hide the original notification; the key marks it as cancelled by us.
        if (catcher != null) {
            synchronized (postedKeys) {
                // The key leaves out the tag, for example "com.example|7". onNotificationRemoved
                // must build it the same way, or the match fails.
                postedKeys.add(sbn.getPackageName() + "|" + sbn.getId());
            }
            catcher.cancelNotification(sbn);
        }

        addOrReplaceNode(node);

        updatePermanentNotification();
    }

    /**
     * A removal caused by this class consumes its postedKeys entry and returns early, so the
     * cached copy survives. Any other removal from a locked package is reported to the callback by
     * id, and the cached node with the same key is dropped.
     */
    @TargetApi(18)
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        } else {
            return;
        }

        if (sbn == null) {
            return;
        }

        DebugUtils.trace();

        if (!LockManager.getInstance().isLocked(sbn.getPackageName())) {
            return;
        }

        synchronized (postedKeys) {
            if (postedKeys.contains(sbn.getPackageName() + "|" + sbn.getId())) {
                postedKeys.remove(sbn.getPackageName() + "|" + sbn.getId());
                DebugUtils.trace();
                return;
            }
        }

        if (callback != null) {
            try {
                callback.onRemoved(sbn.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // This temporary node only carries the key used to find the cached entry.
        removeNodeByKey(new NotificationNode(sbn));
    }

    @Override
    public final void register(NotificationCallback callback) {
        this.callback = callback;
    }

    /**
     * Caches the locked, unfiltered notifications that are currently active and queues their
     * cancellation, then returns the whole cache. With 50 nodes or fewer it returns them as an
     * array. Above 50 it returns null and sends the nodes to the callback in batches instead; 120
     * nodes, for example, go out as 50, 50 and 20. With no catcher it only requests a rebind and
     * returns what is already cached.
     */
    @Override
    @TargetApi(18)
    public final NotificationNode[] getNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        } else {
            return null;
        }

        if (catcher != null) {
            StatusBarNotification[] availables = catcher.getActiveNotifications();
            DebugUtils.trace();

            for (int i = 0; i < availables.length; i++) {
                StatusBarNotification sbn = availables[i];
                if ((sbn == null) || (sbn.getNotification() == null)) {
                    continue;
                }

                if (!NotificationFilter.shouldIgnore(sbn)) {
                    if (LockManager.getInstance().isLocked(sbn.getPackageName())) {
                        addOrReplaceNode(new NotificationNode(sbn));
                        // Cancellation is deferred to the worker thread through NotifyPostedTask,
                        // which also records the postedKeys entry.
                        WorkThread.post(new NotifyPostedTask(this, sbn));
                    } else {
                        DebugUtils.trace();
                    }
                }
            }
        } else {
            DebugUtils.trace();
            Logger.log("Notification", "mDataCatcher is null");
            rebindListener();
        }

        updatePermanentNotification();

        synchronized (nodes) {
            if (nodes.size() <= 50) {
                NotificationNode[] nodeArray = new NotificationNode[nodes.size()];
                nodeArray = nodes.toArray(nodeArray);
                Logger.log("Notification", "normal transfer " + nodeArray.length);
                return nodeArray;
            } else {
                // Too many for a single call: hand them over to the callback in batches of 50.
                ArrayList<NotificationNode> array = new ArrayList<>();
                for (int i = 0; i < nodes.size(); i++) {
                    array.add(nodes.get(i));
                    if (array.size() >= 50 && callback != null) {
                        try {
                            // The batch is copied because the working list is cleared right after
                            // the call.
                            callback.onBatchPosted(new ArrayList<NotificationNode>(array));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        array.clear();
                    }
                }
                // Sends the remainder below 50 that the loop left unsent.
                if (array.size() > 0 && callback != null) {
                    try {
                        callback.onBatchPosted(new ArrayList<>(array));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    array.clear();
                }

                Logger.log("Notification", "Too many nodes, batch transfer " + nodes.size());
            }
        }
        return null;
    }

    @Override
    public final int getCount() {
        // Every count request also checks the listener connection and queues a rebind if none is
        // attached.
        rebindListener();

        synchronized (nodes) {
            if (nodes != null) {
                return nodes.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Despite the AIDL method name, this removes one node. It records package|id in postedKeys,
     * cancels the notification through the catcher, then drops the node from the cache and redraws
     * the summary. Without a catcher nothing changes. String.valueOf turns null fields into the
     * string "null".
     */
    @Override
    public final void post(NotificationNode node) {
        rebindListener();

        if (catcher != null) {
            DebugUtils.trace();
            synchronized (postedKeys) {
                postedKeys.add(node.packageName + "|" + node.id);
            }
            catcher.cancelNotificationById(String.valueOf(node.key),
                    String.valueOf(node.packageName),
                    node.id,
                    String.valueOf(node.tag));
            removeNodeByKey(node);
        }
    }

    @Override
    public final boolean isWhitelisted(String packageName) {
        // Adds a lock entry for the package with an empty string, 0 and the current time, and
        // returns LockManager's result.
        return LockManager.getInstance().addLock(new LockEntry(packageName, "", 0, System.currentTimeMillis()));
    }

    @Override
    public final boolean isBlocked(String packageName) {
        // Removes the package's lock and returns LockManager's result.
        return LockManager.getInstance().removeLock(packageName);
    }

    @Override
    public final boolean isMuted(String packageName) {
        // Reports whether LockManager holds a lock for the package.
        return LockManager.getInstance().isLocked(packageName);
    }

    @Override
    public final String[] getPackageNames() {
        // A null entry leaves a null slot in the returned array; with no locks, the result is an
        // empty array rather than null.
        ArrayList<LockEntry> entries = LockManager.getInstance().getAllLocks();
        if ((entries != null) && (entries.size() > 0)) {
            String[] packageNames = new String[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                LockEntry entry = entries.get(i);
                if (entry != null) {
                    packageNames[i] = entry.packageName;
                }
            }
            return packageNames;
        }
        return new String[0];
    }

    @Override
    public final void clear() {
        // Only empties the cache; the summary notification is not redrawn here.
        synchronized (nodes) {
            if (nodes != null) {
                nodes.clear();
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return super.asBinder();
    }

    /**
     * Matches by key using TextUtils.equals, and cached nodes with a null key are skipped. An
     * unseen key is appended. A known key has its old node removed and the new one inserted at
     * index 0, so updated notifications move to the front.
     */
    @TargetApi(18)
    private void addOrReplaceNode(NotificationNode node) {
        boolean exists = false;
        NotificationNode replaceNode = null;
        synchronized (nodes) {
            Iterator<NotificationNode> it = nodes.iterator();
            while (it.hasNext()) {
                NotificationNode cachedNode = it.next();
                // Key
                if (cachedNode == null || cachedNode.key == null) {
                    continue;
                }
                if (TextUtils.equals(cachedNode.key, node.key)) {
                    exists = true;
                    replaceNode = cachedNode;
                    break;
                }
            }

            if (!exists) {
                nodes.add(node);
                DebugUtils.trace();
            } else if (replaceNode != null) {
                nodes.remove(replaceNode);
                nodes.add(0, node);
                DebugUtils.trace();
            }
        }
    }

    /**
     * Removes at most the first node whose key equals the given node's key, then redraws the
     * summary. Matching is done only on API 20 and later, so on API 19 nothing is removed.
     */
    private void removeNodeByKey(NotificationNode node) {
        synchronized (nodes) {
            Iterator<NotificationNode> iterator = nodes.iterator();
            NotificationNode matchNode = null;
            while (iterator.hasNext()) {
                NotificationNode n = iterator.next();

                // Key
                if (n == null) {
                    continue;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    if (TextUtils.equals(n.key, node.key)) {
                        matchNode = n;
                        break;
                    }
                }
            }

            if (matchNode != null) {
                nodes.remove(matchNode);
            }
        }

        updatePermanentNotification();
    }

    /**
     * Does nothing for an empty package name or below API 19, and does not redraw the summary.
     */
    public final void removeNodesByPackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        } else {
            return;
        }

        synchronized (nodes) {
            if (nodes != null) {
                // The loop runs backwards so that removing by index does not skip the element that
                // follows.
                for (int i = nodes.size() - 1; i >= 0; i--) {
                    NotificationNode node = nodes.get(i);
                    if (node != null && pkg.equals(node.packageName)) {
                        nodes.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Turning off the permanent-service setting cancels the summary. Missing notification access
     * or protection switched off returns early and leaves whatever is currently shown.
     */
    private void updatePermanentNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        } else {
            return;
        }

        if (!AppPreferences.Settings2.Notification.isPermanentService()) {
            NotificationPoster.cancel();
            return;
        }

        if (!NotificationAccessUtils.isNotificationAccessEnabled(NuoApplication.getAppContext())) {
            return;
        }
        boolean enabled = AppPreferences.Settings2.Notification.isProtectEnabled();
        if (!enabled) {
            return;
        }

        int size = 0;
        synchronized (nodes) {
            size = nodes.size();
        }

        // Init notification data.
        String title = null;
        // The subtitle stays "..." whenever the cache has nodes; only an empty cache uses the
        // default title and subtitle strings.
        String content = "...";
        if (size > 0) {
            String customText = AppPreferences.Settings2.Notification.getCustomTitle();
            // In a custom title, the first "0" is replaced by the count, so "0 hidden" with 3
            // nodes becomes "3 hidden". A custom title without "0" falls back to the formatted
            // string resource.
            if (!TextUtils.isEmpty(customText) && customText.contains("0")) {
                title = customText.replaceFirst("0", String.valueOf(size));
            }
            if (TextUtils.isEmpty(title)) {
                title = NuoApplication.getAppContext().getString(R.string.feature_notification_permanent_title, size);
            }
        } else {
            title = NuoApplication.getAppContext().getString(R.string.feature_notification_permanent_title_default);
            content = NuoApplication.getAppContext().getString(R.string.feature_notification_permanent_subtitle_default);
        }

        NotificationParams params = new NotificationParams();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(NuoApplication.getAppContext(), PrivateNotificationsActivity.class);
        intent.putExtra("from", 2);
        params.intent = intent;
        params.iconRes = R.drawable.ic_screen_lock_portrait_black_48dp;
        params.title = title;
        params.subtitle = content;
        params.ticker = title;
        params.ongoing = true;
        params.silent = true;

        NotificationStyle style = new NotificationStyle();
        style.importance = 1;
        style.notificationId = NotificationPoster.SUMMARY_ID;
        style.alertOnce = true;
        style.visibility = 3;

        // If building or showing the custom view throws, the notification is prepared again and
        // shown with the standard layout built from params.
        try {
            NotificationPoster.prepare();
            NotificationPoster.show(style, params, buildNotificationView(params));
        } catch (Exception ex) {
            ex.printStackTrace();
            NotificationPoster.prepare();
            NotificationPoster.show(style, params);
        }
    }

    /**
     * Fills the custom layout. The title is shown only when non-empty. Icons come from the
     * packages of the first five cached nodes in list order. Packages are not deduplicated, so two
     * nodes from one app show the same icon twice.
     */
    private RemoteViews buildNotificationView(NotificationParams params) {
        RemoteViews view = new RemoteViews(NuoApplication.getAppContext().getPackageName(), R.layout.notification_permanent_layout);
        // Title
        if (!TextUtils.isEmpty(params.title)) {
            view.setViewVisibility(R.id.notification_content_title, View.VISIBLE);
            view.setTextViewText(R.id.notification_content_title, params.title);
        } else {
            view.setViewVisibility(R.id.notification_content_title, View.GONE);
        }
        // Small icon.
        view.setImageViewResource(R.id.notification_icon, params.iconRes);

        // Select packages.
        ArrayList<String> packages = new ArrayList<String>();
        synchronized (nodes) {
            for (NotificationNode node : nodes) {
                if (node != null) {
                    packages.add(String.valueOf(node.packageName));
                }
            }
        }

        int count = packages.size() > 5 ? 5 : packages.size();
        Bitmap[] icons = new Bitmap[5];
        for (int i = 0; i < count; i++) {
            String pkg = packages.get(i);
            try {
                // A package that is not found leaves its slot null, and that slot is hidden. An
                // icon that is not a BitmapDrawable throws ClassCastException, which is not caught
                // here and reaches the fallback in updatePermanentNotification.
                icons[i] = ((BitmapDrawable) NuoApplication.getAppContext().getPackageManager().getPackageInfo(pkg, 0)
                        .applicationInfo.loadIcon(NuoApplication.getAppContext().getPackageManager())).getBitmap();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (icons[0] != null) {
            view.setImageViewBitmap(R.id.app_icon0, icons[0]);
            view.setViewVisibility(R.id.app_icon0, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.app_icon0, View.GONE);
        }
        if (icons[1] != null) {
            view.setImageViewBitmap(R.id.app_icon1, icons[1]);
            view.setViewVisibility(R.id.app_icon1, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.app_icon1, View.GONE);
        }
        if (icons[2] != null) {
            view.setImageViewBitmap(R.id.app_icon2, icons[2]);
            view.setViewVisibility(R.id.app_icon2, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.app_icon2, View.GONE);
        }
        if (icons[3] != null) {
            view.setImageViewBitmap(R.id.app_icon3, icons[3]);
            view.setViewVisibility(R.id.app_icon3, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.app_icon3, View.GONE);
        }
        if (icons[4] != null) {
            view.setImageViewBitmap(R.id.app_icon4, icons[4]);
            view.setViewVisibility(R.id.app_icon4, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.app_icon4, View.GONE);
        }
        // The text line is hidden when packages exist but the fifth slot is empty. For example,
        // with 3 packages the text is hidden; with an empty cache or five loaded icons, the
        // subtitle is shown.
        if (packages.size() != 0 && icons[4] == null) {
            view.setViewVisibility(R.id.notification_content_text, View.GONE);
        } else {
            view.setViewVisibility(R.id.notification_content_text, View.VISIBLE);
            view.setTextViewText(R.id.notification_content_text, params.subtitle);
        }

        return view;
    }

    /**
     * The cache's view of the listener service: cancel a notification by object or by identifiers,
     * and read the active notifications.
     */
    interface NotificationCatcher {

        void cancelNotification(StatusBarNotification sbn);

        void cancelNotificationById(String key, String pkg, int id, String tag);

        StatusBarNotification[] getActiveNotifications();
    }
}
