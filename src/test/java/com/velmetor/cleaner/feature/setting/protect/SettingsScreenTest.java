package com.velmetor.cleaner.feature.setting.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.preference.AppPreferences;
import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.SettingsActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The settings screen reads and writes the preferences, which the :protect process owns, so this
 * runs in the JVM that stands for it (the pom's protect-process execution).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        FreshPreferences.reset();
    }

    private static String groupTitle(SettingsActivity screen, int groupId) {
        return ((TextView) screen.findViewById(groupId).findViewById(R.id.title)).getText().toString();
    }

    /** Opened as the notification menu opens it: group 2, child 1 (the permanent notification). */
    @Test
    public void showsGroupsAndItsSwitchWritesThePermanentNotificationSetting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra("target_group", 2);
        intent.putExtra("target_child", 1);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        assertEquals("Password", groupTitle(screen, R.id.setting_pin_group));
        assertEquals("App Lock", groupTitle(screen, R.id.setting_applock_group));
        assertEquals("General", groupTitle(screen, R.id.setting_general_group));
        assertEquals(View.GONE, screen.findViewById(R.id.setting_self_hidden_group).getVisibility());
        View notification = screen.findViewById(R.id.setting_notification_group);
        assertEquals(View.VISIBLE, notification.getVisibility());

        ViewGroup items = notification.findViewById(R.id.setting_item_container);
        assertEquals(1, items.getChildCount());
        View permanent = items.getChildAt(0);
        assertEquals("Permanent notification",
                ((TextView) permanent.findViewById(R.id.title)).getText().toString());
        assertTrue(AppPreferences.Settings2.Notification2.isPermanentService());
        // The summary as NotificationCache posts it in :protect, a process other than the screen's.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(10241024, new Notification());

        permanent.findViewById(R.id.check_box).performClick();
        assertFalse(AppPreferences.Settings2.Notification2.isPermanentService());
        assertNull(shadowOf(manager).getNotification(10241024));
        permanent.findViewById(R.id.check_box).performClick();
        assertTrue(AppPreferences.Settings2.Notification2.isPermanentService());
    }
}
