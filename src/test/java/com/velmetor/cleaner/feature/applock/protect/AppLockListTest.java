/*
 * Tests the app-lock list screen and the PIN entry screen that opens over it. The first test seeds
 * a PIN, two installed packages (one flagged as system) and one lock record. It then polls the
 * main looper until the list fills and checks the order and lock state of the rows. The second
 * test checks that back on the PIN entry screen starts the home screen instead of finishing.
 */
package com.velmetor.cleaner.feature.applock.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.applock.AppLockMainActivity;
import com.velmetor.cleaner.feature.applock.data.LockedAppManager;
import com.velmetor.cleaner.feature.applock.model.LockRecord;
import com.velmetor.cleaner.feature.pin.activity.EntryPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.ipc.BinderRegistry;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list screen reads the PIN from the preferences and the lock state through MonitorService's
 * binder from the store, both of :protect; here the JVM stands for :protect and hands the screen
 * the BinderRegistry that MonitorService.onBind returns.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockListTest {

    private static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // flags carry values such as FLAG_SYSTEM, and nonLocalizedLabel gives the label without
        // any string resource.
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsInstalledAppsWithTheirLockState() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        Application app = RuntimeEnvironment.getApplication();
        // A saved credential is what makes the list screen start the PIN entry over itself, as
        // asserted below.
        PinManager.saveCredential(Md5Utils.md5("1234"), 0);
        install("com.example.chat", "Chat", 0);
        install("com.example.maps", "Maps", ApplicationInfo.FLAG_SYSTEM);
        // Only chat gets a lock record, so maps must come back unlocked.
        LockedAppManager.getInstance().addRecord(new LockRecord("com.example.chat", "Chat", 0, 1L));
        // Any bind to MonitorService's component now connects with this registry as the binder,
        // without the service running.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MonitorService.class), new BinderRegistry());

        AppLockMainActivity screen = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        // A PIN is set, so the entry screen opens over the list.
        assertEquals(EntryPinActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ListView list = screen.findViewById(R.id.data_listview);
        // The apps are loaded on a thread and handed to the UI thread.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = list.getAdapter();
        // Both installed packages are listed, the system-flagged one included.
        assertEquals(2, rows.getCount());
        // Locked apps first.
        PrivateMediaItem first = (PrivateMediaItem) rows.getItem(0);
        PrivateMediaItem second = (PrivateMediaItem) rows.getItem(1);
        assertEquals("com.example.chat", first.name);
        assertTrue(first.locked);
        assertEquals("com.example.maps", second.name);
        assertFalse(second.locked);
        // checked is asserted apart from locked, so the two fields are not the same state.
        assertTrue(second.checked);
    }

    @Test
    public void backOnThePinScreenGoesHomeAndLeavesTheListCovered() {
        // No binder is set up here, since this test only needs the list screen to start the PIN
        // entry.
        PinManager.saveCredential(Md5Utils.md5("1234"), 0);
        AppLockMainActivity screen = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        Intent entry = shadowOf(screen).getNextStartedActivity();
        // The entry screen is built from the exact intent the list started, so it gets any extras
        // that intent carried.
        EntryPinActivity pin = Robolectric.buildActivity(EntryPinActivity.class, entry).setup().get();

        pin.onBackPressed();

        // Back must not finish the PIN screen, so the list stays covered when the user comes back.
        assertFalse(pin.isFinishing());
        // The home intent is read from the PIN activity itself, since that activity is the one
        // that starts it.
        Intent home = shadowOf(pin).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
