package com.quaroza.appconfig;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends a text mail with file attachments over SMTP. The server is a setting: the system
 * properties mail.smtp.host and mail.smtp.port (JavaMail's own names), localhost port 25 when
 * they are unset. The sender address is mail.from, or the recipient itself when that is unset.
 */
public final class MailSender {

    public static final String HOST_KEY = "mail.smtp.host";
    public static final String PORT_KEY = "mail.smtp.port";
    public static final String FROM_KEY = "mail.from";

    private final Context context;

    public MailSender(Context context) {
        this.context = context;
    }

    /**
     * Blocks until the server has taken the mail, so it belongs on a worker thread. Each path in
     * attachments becomes one attachment under its file name. Returns false when the mail could
     * not be built or sent.
     */
    public boolean send(String to, String subject, String body, List<String> attachments) {
        Properties props = new Properties();
        props.put(HOST_KEY, System.getProperty(HOST_KEY, "localhost"));
        props.put(PORT_KEY, System.getProperty(PORT_KEY, "25"));
        Session session = Session.getInstance(props);
        try {
            MimeMessage message = new MimeMessage(session);
            // The package name as the sender's name tells which app the mail came from.
            message.setFrom(new InternetAddress(System.getProperty(FROM_KEY, to), context.getPackageName()));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            message.setSubject(subject, "UTF-8");
            message.setSentDate(new Date());
            Multipart content = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(body, "UTF-8");
            content.addBodyPart(text);
            for (String path : attachments) {
                MimeBodyPart file = new MimeBodyPart();
                file.attachFile(new File(path));
                content.addBodyPart(file);
            }
            message.setContent(content);
            Transport.send(message);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
