/*
 * Background job that emails one feedback message with diagnostic attachments. run gathers the
 * paths of crash files and log files, then sends the subject, and the body followed by a system
 * report, through MailSender with those paths attached. After the send it deletes old crash files
 * and the logs in the log directory. buildSystemInfo builds the report from preferences, system
 * properties, storage paths and FeedbackReporter.countLogFiles.
 */
package com.velmetor.cleaner.feature.setting.feedback;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.base.preference.AppPreferences;
import com.quaroza.appconfig.MailSender;
import com.quaroza.baselib.component.AppVersionUtils;
import com.quaroza.baselib.util.AccountUtils;
import com.quaroza.baselib.util.DeviceUtils;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.NetworkUtils;
import com.quaroza.baselib.util.RootUtils;
import com.quaroza.baselib.util.ScreenUtils;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.monitor.CrashLogger;

import java.io.File;
import java.net.URLEncoder;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Locale;

final class SubmitTask implements Runnable {

    /**
     * A final constant set to true, so every run gathers attachments.
     */
    final boolean includeLogs = true;
    final String body;
    final String subject;
    /**
     * Held for the whole task; used both to build MailSender and to read package, telephony and
     * network details for the report.
     */
    final Context context;

    SubmitTask(Context context, String subject, String body) {
        this.context = context;
        this.subject = subject;
        this.body = body;
    }

    @Override public final void run() {
        Logger.log("Feedback", "-----commit now-----");
        // Crash files are added before log files; null arrays and null entries are skipped, and
        // with none found the mail goes out with an empty attachment list.
        ArrayList<String> files = new ArrayList<String>();
        if(includeLogs) {
            File[] cfl = CrashLogger.getCrashFiles();
            if (cfl != null) {
                for (File crash : cfl) {
                    if (crash != null) {
                        files.add(crash.getPath());
                    }
                }
            }
            File[] logs = Logger.getLogFiles();
            if (logs != null) {
                for (File log : logs) {
                    if (log != null) {
                        files.add(log.getPath());
                    }
                }
            }
        }
        MailSender sender = new MailSender(context);
        sender.send("feedback@cleaner.example", "[Feedback] " + subject,
                body + "\n\n" + buildSystemInfo(context), files);
        //Clean files after finished sending;
        CrashLogger.deleteOldFiles(true, CrashLogger.getCrashFiles());
        Logger.deleteLogs(Logger.getLogDir());
    }

    /**
     * Builds the same report as FeedbackReporter.buildSystemInfo line for line, reading the
     * show-times value inline.
     */
    private static String buildSystemInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n\n\n\n--------------SYSTEM INFO--------------");
        sb.append("\n[package]   : " + context.getPackageName());
        sb.append("\n[version]   : " + AppVersionUtils.getVersionName(context)
                + "(" + AppVersionUtils.getVersionCode(context) + ")");
        sb.append("\n[language]  : " + Locale.getDefault().getLanguage()
                + "-" + Locale.getDefault().getCountry());
        sb.append("\n[brand]     : " + URLEncoder.encode(
                DeviceUtils.getSystemProperty("ro.product.brand", "unknow")));
        sb.append("\n[model]     : " + URLEncoder.encode(
                DeviceUtils.getSystemProperty("ro.product.model", "unknow")));
        sb.append("\n[system]    : " + URLEncoder.encode(
                DeviceUtils.getSystemProperty("ro.build.version.release", "unknown")));
        sb.append("\n[sdk]       : " + Build.VERSION.SDK_INT);
        // Mobile country code: first three digits of the SIM operator
        String mcc = null;
        if (context != null) {
            String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            // A SIM operator of "310260" gives mcc "310"; a missing or shorter value leaves it
            // null, printed as "null".
            if (simOperator != null && simOperator.length() >= 3) {
                mcc = simOperator.substring(0, 3);
            }
        }
        sb.append("\n[mcc]       : " + mcc);
        sb.append("\n[install]   : " +
                new Date(AppPreferences.Settings2.UserState.getFirstTime()));
        sb.append("\n[network]   : " + NetworkUtils.getNetworkType(context));
        // true and false select the two directories that countLogFiles inspects.
        int i = FeedbackReporter.countLogFiles(true);
        sb.append("\n[i]         : " + i);
        int v = FeedbackReporter.countLogFiles(false);
        sb.append("\n[v]         : " + v);
        sb.append("\n[a]         : " + AppPreferences.Settings2.AppLock.getShowTimes());
        sb.append("\n[contact]   : " + AppPreferences.Settings2.Security.getUserEmail());
        sb.append("\n[email]     : " + AccountUtils.getAccountName());
        // Each storage line pairs a path with its free space, formatted to one decimal place.
        sb.append("\n[sdcard0]   : " + StorageUtils.getExternalStoragePath()
                + " (" + FileSizeUtil.formatOneDecimal(StorageUtils.getAvailableBytes(
                StorageUtils.getExternalStoragePath()))
                + ")");
        sb.append("\n[sdcard1]   : " + StorageUtils.getSecondaryStoragePath()
                + " (" + FileSizeUtil.formatOneDecimal(StorageUtils.getAvailableBytes(
                StorageUtils.getSecondaryStoragePath()))
                + ")");
        sb.append("\n[sdcard1fixed]   : " + DeviceUtils.getSecondaryStorageEnv()
                + " (" + FileSizeUtil.formatOneDecimal(StorageUtils.getAvailableBytes(
                DeviceUtils.getSecondaryStorageEnv()))
                + ")");
        sb.append("\n[root]      : " + RootUtils.isRooted());
        sb.append("\n[channel]   : "
                + AppPreferences.Settings2.UserState.getInstallSource());
        sb.append("\n[screen]    : " + ScreenUtils.getScreenWidth() + " * " + ScreenUtils.getScreenHeight());
        // Unlike brand, model and release, the fingerprint is added without URL encoding.
        sb.append("\n[finger]    : " + DeviceUtils.getSystemProperty("ro.build.fingerprint", "unknown"));
        sb.append("\n-----------------------------------------------\n");
        return sb.toString();
    }
}
