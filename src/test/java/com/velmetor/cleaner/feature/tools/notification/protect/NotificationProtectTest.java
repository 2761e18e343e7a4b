/*
 * Robolectric checks of notification protection in the JVM taken as :protect. Before each test,
 * three singletons are cleared and this app is listed as an enabled notification listener.
 * Protection is switched on, binding MonitorService is answered with a BinderRegistry, and the
 * listener service is created. post() feeds a notification to that service and waits for the work
 * thread, so the cache and the active list can be read right afterwards. The screen tests instead
 * pump the main looper through idleUntil until their background load has landed.
 */
package com.velmetor.cleaner.feature.tools.notification.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.preference.AppPreferences;
import com.base.preference.MultiProcessPreferences;
import com.quaroza.baselib.component.WorkThread;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.notification.NotificationSwitchActivity;
import com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity;
import com.velmetor.cleaner.feature.tools.notification.a.LockEntry;
import com.velmetor.cleaner.feature.tools.notification.b.LockManager;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationCache;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationMonitorService;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationNode;
import com.velmetor.cleaner.ipc.BinderRegistry;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The listener service, the notification cache and its lock table live in :protect (the table is
 * in LocalServiceDatabase), so these tests run in the JVM that stands for it. The screens run in
 * the main process on a device; here they bind MonitorService and get the real BinderRegistry.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationProtectTest {
    /**
     * One package gets a lock entry and the other never does, so a test can compare how the two
     * are handled.
     */
    private static final String LOCKED = "com.example.chat";
    private static final String OTHER = "com.example.news";

    private Application app;
    /**
     * This field is created fresh in every setUp. post() calls its callback directly rather than
     * going through the system.
     */
    private NotificationMonitorService service;

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Each test gets a new application; the singletons must open its preferences and database.
        for (Class<?> c : new Class<?>[] {MultiProcessPreferences.class, LockManager.class, NotificationCache.class}) {
            // Clearing each private static "instance" field by reflection forces the next
            // getInstance call to build a new object.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        // The service's flattened component name is written under enabled_notification_listeners,
        // so a check of that secure setting finds this listener granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        // Protection is switched on in the preferences before the service is created.
        AppPreferences.Settings2.Notification.setProtectEnabled(true);
        // Any bindService call for MonitorService connects to a real BinderRegistry, which is how
        // the screens reach the cache in this JVM.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MonitorService.class),
                new BinderRegistry());
        // Only create() runs, so notifications reach the service only through post().
        service = Robolectric.buildService(NotificationMonitorService.class).create().get();
    }

    private StatusBarNotification post(String pkg, int id, String title) throws InterruptedException {
        Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText("see you at 8").build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
        ((ShadowNotificationListenerService) Shadow.extract(service)).addActiveNotification(sbn);
        // The notification was put on the shadow's active list just before this call, so a cancel
        // by the service has an entry to remove and getActiveNotifications reflects it.
        service.onNotificationPosted(sbn);
        // Part of the handling happens on WorkThread, so the test waits for it before reading any
        // state.
        drainWorkThread();
        return sbn;
    }

    private static void drainWorkThread() throws InterruptedException {
        // The latch task is posted after the handler's work. The wait ends when that task runs or
        // after five seconds, and a timeout fails the test.
        CountDownLatch done = new CountDownLatch(1);
        WorkThread.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Runs the main looper until the screen's background thread has handed its result over. */
    private static void idleUntil(java.util.function.BooleanSupplier ready) {
        // The loop ends once ready holds or once the looper's uptime passes 5000 ms from the
        // start. idle runs what the background thread has posted to the main looper, and yield
        // gives that thread a turn.
        long end = SystemClock.uptimeMillis() + 5000;
        while (!ready.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The loop can also end on the deadline, so ready is checked again.
        assertTrue(ready.getAsBoolean());
    }

    @Test
    public void notificationOfLockedAppIsCancelledAndKept() throws Exception {
        // LOCKED is locked before posting, which decides how its notification is handled.
        LockManager.getInstance().addLock(new LockEntry(LOCKED, "", 0, 0));
        post(LOCKED, 7, "Secret");
        post(OTHER, 8, "Headlines");

        NotificationNode[] kept = NotificationCache.getInstance().getNotifications();
        // Only the locked app's notification is kept in the cache.
        assertEquals(1, kept.length);
        assertEquals("Secret", kept[0].title.toString());
        StatusBarNotification[] showing = service.getActiveNotifications();
        // The locked notification was cancelled, so only the other app's notification is still
        // showing.
        assertEquals(1, showing.length);
        assertEquals(OTHER, showing[0].getPackageName());
    }

    @Test
    public void ownCancelKeepsTheNodeButAnOutsideRemovalDropsIt() throws Exception {
        LockManager.getInstance().addLock(new LockEntry(LOCKED, "", 0, 0));
        StatusBarNotification sbn = post(LOCKED, 7, "Secret");

        // The removal that the cache's own cancel causes is swallowed once.
        NotificationCache.getInstance().onNotificationRemoved(sbn);
        assertEquals(1, NotificationCache.getInstance().getCount());
        // A second removal of the same notification counts as coming from outside, so the node is
        // dropped and the count goes from 1 to 0.
        NotificationCache.getInstance().onNotificationRemoved(sbn);
        assertEquals(0, NotificationCache.getInstance().getCount());
    }

    @Test
    public void privateListShowsKeptNotificationsThroughTheBinder() throws Exception {
        LockManager.getInstance().addLock(new LockEntry(LOCKED, "", 0, 0));
        post(LOCKED, 7, "Secret");

        // The screen gets its list through the BinderRegistry that setUp bound, loaded off the
        // main thread.
        PrivateNotificationsActivity screen = Robolectric.buildActivity(PrivateNotificationsActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.notification_recycler_view);
        // The wait needs the adapter, exactly one item, and one attached child, because
        // getChildAt(0) below needs a bound row.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        TextView title = list.getChildAt(0).findViewById(R.id.notification_title);
        assertEquals("Secret", title.getText().toString());
        // cover_layout is expected to be GONE once a kept notification is listed.
        assertEquals(View.GONE, screen.findViewById(R.id.cover_layout).getVisibility());
    }

    @Test
    public void switchScreenLocksAndUnlocksAppsFromTheirBoxes() throws Exception {
        PackageInfo chat = new PackageInfo();
        chat.packageName = LOCKED;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = LOCKED;
        // The package has ApplicationInfo set, so it appears among the installed apps the switch
        // screen lists.
        shadowOf(app.getPackageManager()).installPackage(chat);

        NotificationSwitchActivity screen = Robolectric.buildActivity(NotificationSwitchActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.data_listview);
        // This waits for the screen's background load to fill the adapter.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // The first visit locks every user app.
        assertTrue(LockManager.getInstance().isLocked(LOCKED));
        ListAdapter rows = list.getAdapter();
        int row = 0;
        // The search has no upper bound, so a missing LOCKED row runs past the end of the adapter
        // and fails the test.
        while (!LOCKED.equals(((PrivateMediaItem) rows.getItem(row)).name)) {
            row++;
        }
        // A fresh row view is inflated for that position. Each click on its box toggles the lock,
        // so it goes off and then on again.
        View box = rows.getView(row, null, list).findViewById(R.id.app_check);
        box.performClick();
        assertFalse(LockManager.getInstance().isLocked(LOCKED));
        box.performClick();
        assertTrue(LockManager.getInstance().isLocked(LOCKED));
    }
}
