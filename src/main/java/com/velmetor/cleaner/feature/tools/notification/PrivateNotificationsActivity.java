/*
 * Shows captured notifications in a RecyclerView fed by the INotificationData service. The screen
 * stays open only when notification access is granted and protection is enabled; otherwise it
 * opens NotificationSwitchActivity and finishes. Items arrive either from scanNotifications, which
 * pulls the service's current list, or from NotificationCallback pushes. On both paths nodes are
 * converted by NotificationParser.toNodeInfo, entries that come back null are skipped, and one
 * insert per entry plus a final sort are posted to uiHandler. Swiping an item calls
 * dismissNotification, which removes it from the adapter and hands its node to
 * notificationService.post.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commons.CommonTitleActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationNode;
import com.velmetor.cleaner.feature.tools.notification.a.NotificationEntry;
import com.velmetor.cleaner.feature.tools.notification.a.NotificationItem;
import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.util.List;

@TargetApi(19)
public class PrivateNotificationsActivity extends CommonTitleActivity {

    /**
     * The caller sets this intent extra. FROM_SWITCH combined with pin access being off keeps the
     * settings icon hidden.
     */
    public static final String EXTRA_FROM = "from";
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_HOME = 1;
    public static final int FROM_SWITCH = 2;

    RecyclerView recyclerView;
    NotificationAdapter adapter;
    /**
     * Bound to the main looper, so binder and worker threads can post adapter changes here.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the service connects. scanNotifications and dismissNotification check for null;
     * registerNotificationCallback does not, so it must run only after connection.
     */
    INotificationData notificationService;
    private PopupMenu popupMenu;

    private ServiceBinder serviceHelper = new ServiceBinder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_layout);

        initTitle(this.getString(R.string.feature_notification_protect_title), new TitleBarListener(this));
        // Below API 19 (KitKat) the screen closes at once, matching the @TargetApi(19) annotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            finish();
            return;
        }

        if (getIntent().getIntExtra(EXTRA_FROM, FROM_DEFAULT) == FROM_SWITCH
                && !AppPreferences.Settings2.Notification.isPinAccess()) {
            // nothing...
        } else {
            setMenuIcon(R.drawable.ic_home_setting);
        }

        recyclerView = findViewById(R.id.notification_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds the notification_item_divider dimension as space below each item.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.notification_item_divider),
                SpacingItemDecoration.Side.BOTTOM));
        // Swipe gestures on rows are reported to NotificationListListener.
        new ItemTouchHelper(new SwipeCallback(new NotificationListListener(this))).attachToRecyclerView(recyclerView);

        popupMenu = new PopupMenu(this, getMenuView());

        // The same two conditions NotificationSwitchActivity.onBackPressed checks before opening
        // this screen.
        if (NotificationAccessUtils.isNotificationAccessEnabled(this)
                && AppPreferences.Settings2.Notification.isProtectEnabled()) {
            registerServiceListener();

            AnalyticsTracker.FeaturePageView.logFeature("notification_clean");
        } else {
            Intent intent = new Intent(this, NotificationSwitchActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * removeAt supplies the removed item, or null. The service is told only when both the service
     * and the item exist, but the header refresh runs either way.
     */
    final void dismissNotification(int position) {
        NotificationItem entry = null;
        if (adapter != null) {
            entry = adapter.removeAt(position);
        }
        if (notificationService != null && entry != null) {
            try {
                notificationService.post(entry.node);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        refreshAdapterOnUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Saved before super.onPause each time the page leaves the foreground.
        AppPreferences.Settings2.Notification.saveLastVisitTime();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceHelper.unbindFromService();
        if (popupMenu != null && !isFinishing()) {
            popupMenu.dismiss();
        }
    }

    /**
     * Binder callbacks arrive off the main thread, so every adapter change is posted to the main
     * looper. A batch is inserted item by item and sorted once after the last insert.
     */
    static final class NotificationCallback extends com.velmetor.cleaner.feature.tools.notification.data.NotificationCallback.Stub {
        final PrivateNotificationsActivity activity;

        NotificationCallback(PrivateNotificationsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPosted(NotificationNode node) {
            // The raw node is passed on unparsed. Unlike a batch, no sort is posted afterwards.
            activity.uiHandler.post(new InsertNodeRunnable(this, node));
        }

        @Override
        public void onRemoved(int id) {
            activity.uiHandler.post(new RemoveItemRunnable(this, id));
        }

        @Override
        public void onBatchPosted(List<NotificationNode> list) {
            // A null or empty batch posts nothing, not even the sort.
            if (list != null && list.size() > 0) {
                Logger.log("Notification", "getNotificationsBatch " + list.size());
                for (NotificationNode node : list) {
                    // Parsing happens on the binder thread; only the insert runs on the main
                    // thread.
                    NotificationEntry entry = NotificationParser.toNodeInfo(node);
                    if (entry != null) {
                        activity.uiHandler.post(new InsertItemRunnable(this, entry));
                    }
                }
                // The main looper runs posted runnables in order, so the sort comes after every
                // insert from this batch.
                activity.uiHandler.post(new SortRunnable(this));
            }
        }
    }

    /**
     * Each call registers a new callback object with the service.
     */
    @TargetApi(20)
    final void registerNotificationCallback() {
        try {
            notificationService.register(new NotificationCallback(this));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces the adapter, and the list is loaded on a separate named thread.
     */
    final void loadNotifications() {
        adapter = new NotificationAdapter(this, new NotificationItemListener(this));
        recyclerView.setAdapter(adapter);
        LooperThread loadThread = new LooperThread(this, "load_notification_msg");
        loadThread.start();
    }

    /**
     * runOnUiThread runs at once when already on the UI thread and posts the work otherwise.
     */
    final void refreshAdapterOnUi() {
        runOnUiThread(new HeaderUpdater(this));
    }

    @TargetApi(18)
    final void scanNotifications() {
        try {
            // Access is checked again here because it can be revoked after onCreate. Without it,
            // the method returns with no items.
            if (!NotificationAccessUtils.isNotificationAccessEnabled(NuoApplication.getAppContext())) {
                return;
            }

            Logger.log("Notification", "start scan");
            if (notificationService != null) {
                final NotificationNode[] result = notificationService.getNotifications();
                Logger.log("Notification", "end scan " + (result != null ? result.length : "null"));
                if (result != null && result.length > 0) {
                    NotificationEntry entry = null;
                    for (int i = 0; i < result.length; i++) {
                        NotificationNode info = result[i];
                        if (info != null) {
                            entry = NotificationParser.toNodeInfo(info);
                            if (entry != null) {
                                uiHandler.post(new InsertItemTask(this, entry));
                            }
                        }
                    }
                    // The sort is posted only after a non-empty result, behind all of its inserts.
                    uiHandler.post(new SortItemsTask(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerServiceListener() {
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(NuoApplication.getAppContext(), MonitorService.class);
        // The binding is made by INotificationData's class name through ServiceBinder, and
        // ServiceConnectionListener receives the connection.
        serviceHelper.bindToService(INotificationData.class.getName(), new ServiceConnectionListener(this));
    }

    private void unregisterServiceListener() {
        serviceHelper.unbindFromService();
    }
}
