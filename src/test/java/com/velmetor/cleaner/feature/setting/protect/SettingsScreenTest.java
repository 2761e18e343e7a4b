/*
 * Both tests run in the JVM that stands for :protect, with preferences reset before each one. The
 * first opens SettingsActivity aimed at group 2, child 1. It checks which groups show and toggles
 * the permanent-notification switch, checking the preference and the removal of the posted
 * summary. The second starts a GreenMail SMTP server on a free loopback port and points MailSender
 * at it through system properties. It then walks from the Feedback item to FeedbackActivity,
 * submits, and reads the one MIME message received. The server and properties are set before the
 * submit and undone in finally.
 */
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.preference.AppPreferences;
import com.base.preference.FreshPreferences;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.quaroza.appconfig.MailSender;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.SettingsActivity;
import com.velmetor.cleaner.feature.setting.feedback.FeedbackActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Scanner;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

/**
 * The settings screen reads and writes the preferences, which the :protect process owns, so this
 * runs in the JVM that stands for it (the pom's protect-process execution).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Each test starts from default preferences, so the permanent notification begins switched
        // on.
        FreshPreferences.reset();
    }

    /**
     * Reads the title text inside the view of the given group.
     */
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
        // The self-hidden group is gone, while the notification group below shows.
        assertEquals(View.GONE, screen.findViewById(R.id.setting_self_hidden_group).getVisibility());
        View notification = screen.findViewById(R.id.setting_notification_group);
        assertEquals(View.VISIBLE, notification.getVisibility());

        ViewGroup items = notification.findViewById(R.id.setting_item_container);
        // The notification group holds just the one switch.
        assertEquals(1, items.getChildCount());
        View permanent = items.getChildAt(0);
        assertEquals("Permanent notification",
                ((TextView) permanent.findViewById(R.id.title)).getText().toString());
        assertTrue(AppPreferences.Settings2.Notification.isPermanentService());
        // The summary as NotificationCache posts it in :protect, a process other than the screen's.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A bare Notification is enough, because only the presence of this id is checked after the
        // switch.
        manager.notify(10241024, new Notification());

        // The first click turns the setting off and removes the summary. The second click turns
        // the setting back on.
        permanent.findViewById(R.id.check_box).performClick();
        assertFalse(AppPreferences.Settings2.Notification.isPermanentService());
        assertNull(shadowOf(manager).getNotification(10241024));
        permanent.findViewById(R.id.check_box).performClick();
        assertTrue(AppPreferences.Settings2.Notification.isPermanentService());
    }

    /**
     * Feedback from the general group's item, mailed to a GreenMail SMTP server on the loopback
     * address with the app's log attached.
     */
    @Test
    public void feedbackIsMailedWithTheLog() throws Exception {
        // Port 0 with dynamicPort lets GreenMail pick a free port, which is read back for
        // MailSender.
        GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        server.start();
        // Both properties are cleared in finally, so no other test mails to this server.
        System.setProperty(MailSender.HOST_KEY, "127.0.0.1");
        System.setProperty(MailSender.PORT_KEY, String.valueOf(server.getSmtp().getPort()));
        // Robolectric's network has no type name, which a device's always has.
        NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            ViewGroup general = settings.findViewById(R.id.setting_general_group)
                    .findViewById(R.id.setting_item_container);
            // The second item of the general group is Feedback.
            View item = general.getChildAt(1);
            assertEquals("Feedback", ((TextView) item.findViewById(R.id.title)).getText().toString());
            item.performClick();
            // Robolectric only records started activities, so the test builds FeedbackActivity
            // itself from the recorded intent.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
            ((EditText) screen.findViewById(R.id.email_content)).setText("me@example.com");
            ((EditText) screen.findViewById(R.id.feedback_content)).setText("Scan stops halfway");
            // The screen finishes at once, but the mail arrives later, so the server is waited on.
            screen.findViewById(R.id.right_button).performClick();
            assertTrue(screen.isFinishing());

            // Waits up to 5000 ms for one message.
            assertTrue(server.waitForIncomingEmail(5000, 1));
            MimeMessage mail = server.getReceivedMessages()[0];
            // The subject is a fixed prefix followed by the text typed into email_content.
            assertEquals("[Feedback] user-rc-me@example.com", mail.getSubject());
            assertEquals("feedback@cleaner.example", mail.getAllRecipients()[0].toString());
            Multipart parts = (Multipart) mail.getContent();
            // The message, then the device report.
            String text = parts.getBodyPart(0).getContent().toString();
            // The first part begins with the typed feedback and carries the system-info block.
            assertTrue(text.startsWith("Scan stops halfway"));
            assertTrue(text.contains("--------------SYSTEM INFO--------------"));
            // The log comes last and holds the line the submit writes before sending.
            Scanner log = new Scanner(parts.getBodyPart(parts.getCount() - 1).getInputStream(), "UTF-8");
            // The delimiter \A reads the whole attachment as one token.
            assertTrue(log.useDelimiter("\\A").next().contains("-----commit now-----"));
        } finally {
            // Stops the server and clears both properties even when an assert fails.
            server.stop();
            System.clearProperty(MailSender.HOST_KEY);
            System.clearProperty(MailSender.PORT_KEY);
        }
    }
}
