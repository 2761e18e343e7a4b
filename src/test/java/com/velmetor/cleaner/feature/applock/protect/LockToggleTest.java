/*
 * Drives the lock toggle of AppLockAdapter through an in-process IAppLockCtrl stub and checks the
 * stored record and version after each click. It also checks that a package-removed broadcast
 * heard by MonitorService deletes the app's record once the work thread has run. Before each test,
 * reflection clears the singletons of the preferences and the locked-app store. That way each test
 * works on its own application's data.
 */
package com.velmetor.cleaner.feature.applock.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.base.preference.MultiProcessPreferences;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.applock.AppLockAdapter;
import com.velmetor.cleaner.feature.applock.AppLockServiceStub;
import com.velmetor.cleaner.feature.applock.data.LockedAppManager;
import com.velmetor.cleaner.feature.applock.model.LockRecord;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The lock toggle of a list row goes through the lock-control binder to the store of locked apps,
 * which lives in :protect (LocalServiceDatabase opens only there), as do the preferences that hold
 * the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class LockToggleTest {

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Each test has its own application and database: drop the singletons of the one before.
        clear(MultiProcessPreferences.class);
        clear(LockedAppManager.class);
    }

    /**
     * Nulls the static field named instance of the given class. The class must declare a field by
     * that name, or getDeclaredField throws NoSuchFieldException.
     */
    static void clear(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        // setAccessible lets the write go through even when the field is private.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void toggleAddsThenRemovesTheLockRecord() throws Exception {
        PinManager.saveCredential(Md5Utils.md5("1234"), 0);
        // In :protect the binder is the stub itself, as the list screen gets it from BinderRegistry.
        IAppLockCtrl lockService = IAppLockCtrl.Stub.asInterface(new AppLockServiceStub());
        PrivateMediaItem app = new PrivateMediaItem();
        app.name = "com.example.chat";
        app.path = "Chat";
        ArrayList<PrivateMediaItem> items = new ArrayList<>();
        items.add(app);
        AppLockAdapter adapter = new AppLockAdapter(RuntimeEnvironment.getApplication(), lockService, items);
        // getView with no view to reuse inflates a new row, and its check view carries the
        // toggle's click handler.
        View check = adapter.getView(0, null, null).findViewById(R.id.app_check);

        check.performClick();
        assertTrue(app.locked);
        // The lock is read back through the binder, so the stub's path to the store is checked as
        // well as the item flag.
        assertTrue(lockService.isPackageProtected("com.example.chat"));
        // On this fresh store the version reads 1 after the add and returns to 0 after the removal
        // below.
        assertEquals(1, lockService.getVersion());

        check.performClick();
        assertFalse(app.locked);
        // The removal is read from the store directly, covering the path that bypasses the binder.
        assertFalse(LockedAppManager.getInstance().isLocked("com.example.chat"));
        assertEquals(0, lockService.getVersion());
    }

    @Test
    public void removingTheAppDropsItsLockRecord() throws Exception {
        LockedAppManager.getInstance().addRecord(new LockRecord("com.example.chat", "Chat", 0, 0));
        assertTrue(LockedAppManager.getInstance().isLocked("com.example.chat"));
        // Creating the service is what registers the receiver that hears the package removal.
        Robolectric.buildService(MonitorService.class).create();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:com.example.chat")));
        // Idling delivers the broadcast, whose receiver runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver hands the removal to WorkThread.
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is posted after the removal task, so its countdown is taken as the sign
        // that the removal has run. This holds if WorkThread runs tasks in the order they are
        // posted.
        WorkThread.post(done::countDown);
        // Waits at most five seconds, and a false return fails the test instead of letting it
        // hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(LockedAppManager.getInstance().isLocked("com.example.chat"));
    }
}
