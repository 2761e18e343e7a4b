/*
 * Process-wide helper around the device policy service for one admin component,
 * DevicePolicyReceiver. It reports whether that admin is active, builds the system intent that
 * asks the user to enable it, and removes it.
 */
package com.velmetor.cleaner.feature.setting;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.velmetor.cleaner.monitor.NuoApplication;

public class DeviceAdminHelper {
    /**
     * Marked volatile so the double-checked lock in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile DeviceAdminHelper instance;
    private DevicePolicyManager devicePolicyManager;
    private ComponentName adminComponent;

    public static DeviceAdminHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceAdminHelper.class) {
                if (instance == null) {
                    instance = new DeviceAdminHelper();
                }
            }
        }
        return instance;
    }

    private DeviceAdminHelper() {
        // Both values come from the application context, so the singleton never keeps an activity
        // alive.
        devicePolicyManager = (DevicePolicyManager) NuoApplication.getAppContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(NuoApplication.getAppContext(), DevicePolicyReceiver.class);
    }

    public final boolean isAdminActive() {
        return devicePolicyManager.isAdminActive(adminComponent);
    }

    /**
     * The caller must launch the returned intent; explain is the text the system prompt shows to
     * the user.
     */
    public final Intent createAddAdminIntent(final String explain) {
        Intent i = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        i.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        i.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explain);
        return i;
    }

    public final void removeAdmin() {
        devicePolicyManager.removeActiveAdmin(adminComponent);
    }
}
