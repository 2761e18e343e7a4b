package com.quaroza.baselib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Starts activities from any context and counts the activities that would answer an intent.
 */
public final class IntentUtils {
    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    /**
     * A context that is not an activity (the application, a service) gets FLAG_ACTIVITY_NEW_TASK
     * added, which Android requires there. An intent nothing handles throws
     * ActivityNotFoundException.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Like startActivity, but an intent nothing handles, or one the app may not start, is only
     * logged.
     *
     * @return whether the activity was started
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            startActivity(context, intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.log(TAG, "start failed: " + e);
            return false;
        }
    }

    /**
     * The result comes back to the activity's onActivityResult with this request code.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Counts the activities that startActivity could open for this intent (those taking the
     * default category).
     */
    public static int queryResolveCount(Context context, Intent intent) {
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
    }
}
