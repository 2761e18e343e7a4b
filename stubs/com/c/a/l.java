// Stand-in for the renamed permission library's entry point (an XXPermissions-style request
// builder; the library is not served under any name, so the package keeps the name the app
// imports). It works through the plain Android API: permissions are checked with
// Context.checkPermission, requested with Fragment.requestPermissions (request code 1025) from a
// small headless fragment that receives the result, and reported to the d callback. The app's
// settings page is opened with startActivityForResult(..., 1025).
package com.c.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class l {

    private static final int REQUEST_CODE = 1025;

    private static final String TAG = "Permissions";
    private static final String FRAGMENT_TAG = "com.c.a.l.PermissionFragment";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private l(Activity activity) {
        this.activity = activity;
    }

    public static l with(Activity activity) {
        return new l(activity);
    }

    public l permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    /**
     * Asks for every permission not yet granted and reports the outcome to callback on the main
     * thread. When all are granted already, callback.onGranted(true) is called at once.
     */
    public void request(d callback) {
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "request ignored: no live activity");
            return;
        }
        List<String> denied = deniedOf(activity, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(true);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 permissions are granted at install time; one that is still denied
            // (e.g. not declared in the manifest) cannot be asked for.
            if (denied.size() < permissions.size()) {
                callback.onGranted(false);
            }
            callback.onDenied(denied, true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.requested = denied.toArray(new String[0]);
        fragment.someGrantedBefore = denied.size() < permissions.size();
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** True when every one of the given permissions is granted to this app. */
    public static boolean isGranted(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        return deniedOf(context, Arrays.asList(permissions)).isEmpty();
    }

    /**
     * Opens this app's system settings page (falling back to the main settings screen), where the
     * user can grant the given permissions by hand. The result comes back to the activity's
     * onActivityResult with request code 1025.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no settings screen to open", e);
        }
    }

    private static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            int state = context.checkPermission(permission, Process.myPid(), Process.myUid());
            if (state != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Headless fragment that makes the system permission request and receives its result, so the
     * host activity needs no code of its own. It removes itself once it has reported.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final class PermissionFragment extends Fragment {

        d callback;
        String[] requested;
        boolean someGrantedBefore;

        public PermissionFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || requested == null) {
                // Re-created by the system after the request was made; nobody is listening.
                remove();
                return;
            }
            requestPermissions(requested, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            d listener = callback;
            callback = null;
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            if (permissions.length == 0 || grantResults.length != permissions.length) {
                // The request was interrupted; nothing was granted.
                Collections.addAll(denied, requested);
            } else {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permissions[i]);
                    } else {
                        denied.add(permissions[i]);
                    }
                }
            }
            remove();
            if (denied.isEmpty()) {
                listener.onGranted(true);
                return;
            }
            if (someGrantedBefore || !granted.isEmpty()) {
                listener.onGranted(false);
            }
            boolean never = false;
            if (activity != null && grantResults.length != 0) {
                for (String permission : denied) {
                    if (!activity.shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                        break;
                    }
                }
            }
            listener.onDenied(denied, never);
        }

        private void remove() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
