/*
 * Broadcast receiver that, for any intent delivered to it, calls HostProxyManager.checkHostProxy;
 * the action is not used to choose behaviour.
 */
package com.velmetor.cleaner.feature.selfprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaroza.baselib.host.HostProxyManager;

public class MagicReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String.valueOf(intent.getAction());
        HostProxyManager.checkHostProxy();
    }

}
