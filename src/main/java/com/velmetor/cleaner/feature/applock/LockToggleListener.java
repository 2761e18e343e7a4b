/*
 * Handles taps on a row's lock icon, toggling the item between locked and unlocked. Unlocking
 * clears the flag, asks the service to drop the record, updates the icon and, on rooted devices,
 * restores the launcher entry on a HideAppThread. Locking needs usage access on API 21+ and an
 * existing PIN. Without access the grant dialog appears; without a PIN the PIN setup screen opens
 * and the item stays unlocked. Otherwise the flag is set and a lock record is sent. The list is
 * redrawn but not re-sorted.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;

import com.quaroza.baselib.util.RootUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;
import com.velmetor.cleaner.media.PrivateMediaItem;

final class LockToggleListener
    implements android.view.View.OnClickListener
{

    final AppLockAdapter adapter;
    final PrivateMediaItem item;
    final AppLockAdapter.ViewHolder holder;
    /**
     * System-app flag captured at bind time and sent as the record's spec value.
     */
    final boolean system;

    LockToggleListener(AppLockAdapter appLockAdapter,
            PrivateMediaItem privatemediaitem, AppLockAdapter.ViewHolder viewholder, boolean flag)
    {
        adapter = appLockAdapter;
        item = privatemediaitem;
        holder = viewholder;
        system = flag;
    }

    @Override
    public final void onClick(View view)
    {
        if(item.locked)
        {
            item.locked = false;
            if(adapter.lockService != null)
                try
                {
                    // On the stub this call removes the lock record. Its result is ignored, and
                    // the local flag is already cleared even if the call throws.
                    adapter.lockService.isAppLocked(item.name);
                }
                catch(RemoteException remoteexception1)
                {
                    remoteexception1.printStackTrace();
                }
            holder.check.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.unlock_icon));
            adapter.notifyDataSetChanged();
            if(RootUtils.isRooted())
            {
                Thread thread = new HideAppThread(adapter, "Hide app thread", item.name, false);
                thread.start();
            }
        } else
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || UsageAccessHelper.hasUsageAccess())
        {
            // With no PIN the tap only opens SetNewPinActivity; the user has to tap the icon again
            // after setting one.
            if(!PinManager.hasPin())
            {
                Intent intent1 = new Intent(adapter.context, SetNewPinActivity.class);
                adapter.context.startActivity(intent1);
            } else
            {
                item.locked = true;
                if(adapter.lockService != null)
                {
                    try
                    {
                        IAppLockCtrl iapplockctrl = adapter.lockService;
                        String s = item.name;
                        String s1 = item.path;
                        int c;
                        long l;
                        // Example: locking a user app at time T sends (package, label, 0, T); a
                        // system app sends 1 instead of 0.
                        if(system)
                            c = 1;
                        else
                            c = 0;
                        l = System.currentTimeMillis();
                        iapplockctrl.addLockRecord(s, s1, c, l);
                    }
                    catch(RemoteException remoteexception)
                    {
                        remoteexception.printStackTrace();
                    }
                }
                holder.check.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.lock_icon));
                // Only redraws; the row keeps its position until refresh sorts again.
                adapter.notifyDataSetChanged();
            }
        } else
        {
            adapter.showGrantDialog();
        }
    }
}
