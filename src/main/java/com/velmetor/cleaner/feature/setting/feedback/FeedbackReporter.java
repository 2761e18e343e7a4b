/*
 * Turns a contact and a message into a background send. submitFeedback builds the subject from the
 * contact and posts a SubmitTask on WorkThread, which does the mailing and cleanup. countLogFiles
 * is shared with SubmitTask, whose system report uses it for the [i] and [v] lines.
 * buildSystemInfo builds the same report as SubmitTask's own, except that it reads the show-times
 * value into a local before appending it.
 */
package com.velmetor.cleaner.feature.setting.feedback;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.AppVersionUtils;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.util.AccountUtils;
import com.quaroza.baselib.util.DeviceUtils;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.NetworkUtils;
import com.quaroza.baselib.util.RootUtils;
import com.quaroza.baselib.util.ScreenUtils;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.util.StorageDirs;

import java.io.File;
import java.net.URLEncoder;
import java.sql.Date;
import java.util.Locale;

public final class FeedbackReporter {
    public static void submitFeedback(Context context, String contact, String content) {
        String s =  "user-rc-" + contact;
        submitFeedbackAsync(context, s, content);
    }

    private static void doNothing() {}

    private static void submitFeedbackAsync(Context context, String subject, String body) {
        // Running on WorkThread keeps the mail send and file deletion off the caller's thread; the
        // caller returns as soon as the task is posted.
        WorkThread.post(new SubmitTask(context, subject, body));
    }


    /**
     * Builds a plain-text block of labelled app, device, network and storage lines meant to follow
     * the user's message; the leading blank lines set it apart from the body.
     */
    private static String buildSystemInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n\n\n\n--------------SYSTEM INFO--------------");
        sb.append("\n[package]   : " + context.getPackageName());
        sb.append("\n[version]   : " + AppVersionUtils.getVersionName(context)
                + "(" + AppVersionUtils.getVersionCode(context) + ")");
        sb.append("\n[language]  : " + Locale.getDefault().getLanguage()
                + "-" + Locale.getDefault().getCountry());
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+', so a model "Pixel 5" prints as "Pixel+5".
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
            // mcc stays null, and prints as "null", when there is no SIM operator string or it is
            // shorter than three characters; "310260" gives "310".
            if (simOperator != null && simOperator.length() >= 3) {
                mcc = simOperator.substring(0, 3);
            }
        }
        sb.append("\n[mcc]       : " + mcc);
        sb.append("\n[install]   : " +
                new Date(AppPreferences.Settings2.UserState.getFirstTime()));
        sb.append("\n[network]   : " + NetworkUtils.getNetworkType(context));
        // Separate counts for the directory chosen by true and the one chosen by false.
        int i = countLogFiles(true);
        sb.append("\n[i]         : " + i);
        int v = countLogFiles(false);
        sb.append("\n[v]         : " + v);
        long a = AppPreferences.Settings2.AppLock.getShowTimes();
        sb.append("\n[a]         : " + a);
        sb.append("\n[contact]   : " + AppPreferences.Settings2.Security.getUserEmail());
        sb.append("\n[email]     : " + AccountUtils.getAccountName());
        // Each storage line shows the path followed by its free space, formatted to one decimal
        // place.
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
        sb.append("\n[finger]    : " + DeviceUtils.getSystemProperty("ro.build.fingerprint", "unknown"));
        sb.append("\n-----------------------------------------------\n");
        return sb.toString();
    }

    /**
     * Counts the entries in the directory that getRainboxDir returns for the given flag; a missing
     * or unlistable directory gives 0. The temp folder inside that directory, when present, is not
     * counted.
     */
    static int countLogFiles(boolean interna) {
        StorageDirs.getAppExternalDir();
        String rainbow = PrivacyFileVault.getRainboxDir(interna);
        int c = 0;
        File dir = new File(rainbow);
        // listFiles returns null when the directory can't be listed, so the null check comes
        // before reading the length.
        if (dir.exists() && dir.listFiles() != null) {
            c = dir.listFiles().length;
            StorageDirs.getAppExternalDir();
            // For example, 5 entries with hasRainboxFiles true for this flag gives 4.
            if (PrivacyFileVault.hasRainboxFiles(interna)) {
                --c;
            }
        }
        return c;
    }

}
