/*
 * Device admin receiver whose onReceive is overridden with an empty body and no super call, so
 * none of DeviceAdminReceiver's callbacks such as onEnabled are dispatched.
 */
package com.velmetor.cleaner.feature.setting;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class DevicePolicyReceiver extends DeviceAdminReceiver {

    @Override
    public void onReceive(
            Context context,
            Intent intent) {
    }
}
