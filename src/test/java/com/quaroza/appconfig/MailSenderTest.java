package com.quaroza.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

/**
 * Sends as the feedback SubmitTask does, to a GreenMail SMTP server on the loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class MailSenderTest {

    private GreenMail server;
    private Context context;

    @Before
    public void startServer() {
        server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        server.start();
        System.setProperty(MailSender.HOST_KEY, "127.0.0.1");
        System.setProperty(MailSender.PORT_KEY, String.valueOf(server.getSmtp().getPort()));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(MailSender.HOST_KEY);
        System.clearProperty(MailSender.PORT_KEY);
    }

    @Test
    public void feedbackArrivesWithItsAttachments() throws Exception {
        File crash = write("crash-1.txt", "java.lang.IllegalStateException");
        File log = write("log-1.txt", "-----commit now-----");
        boolean sent = new MailSender(context).send("feedback@cleaner.example", "[Feedback] user-rc-x",
                "Scan stops halfway", Arrays.asList(crash.getPath(), log.getPath()));

        assertTrue(sent);
        assertTrue(server.waitForIncomingEmail(5000, 1));
        MimeMessage mail = server.getReceivedMessages()[0];
        assertEquals("[Feedback] user-rc-x", mail.getSubject());
        assertEquals("feedback@cleaner.example", mail.getAllRecipients()[0].toString());
        Multipart parts = (Multipart) mail.getContent();
        assertEquals(3, parts.getCount());
        assertEquals("Scan stops halfway", parts.getBodyPart(0).getContent().toString().trim());
        BodyPart attached = parts.getBodyPart(2);
        assertEquals("log-1.txt", attached.getFileName());
        assertEquals("-----commit now-----", attached.getContent().toString().trim());
    }

    @Test
    public void unreachableServerReturnsFalse() {
        int port = server.getSmtp().getPort();
        server.stop();
        System.setProperty(MailSender.PORT_KEY, String.valueOf(port));
        assertFalse(new MailSender(context).send("feedback@cleaner.example", "[Feedback] x", "body",
                Collections.<String>emptyList()));
    }

    private File write(String name, String text) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file;
    }
}
