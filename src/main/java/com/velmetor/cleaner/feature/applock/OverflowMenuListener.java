/*
 * Handles the activity's popup menu. Item id 1 shows the unlock-type dialog. Id 2 opens
 * SettingsActivity with the extras target_group 1 and target_child 3. Any other id does nothing.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.setting.SettingsActivity;

final class OverflowMenuListener
    implements PopupMenu.OnMenuItemClickListener
{
    final AppLockMainActivity activity;

    OverflowMenuListener(AppLockMainActivity applockmainactivity)
    {
        activity = applockmainactivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem)
    {
        (new StringBuilder()).append(menuitem.getItemId()).append(" ").append(menuitem.getTitle().toString());
        HostProxyManager.checkHostProxy();
        int itemId = menuitem.getItemId();
        if(itemId != 1)
        {
            if(itemId == 2)
            {
                Intent intent = new Intent(activity.getApplicationContext(), SettingsActivity.class);
                intent.putExtra("target_group", 1);
                intent.putExtra("target_child", 3);
                activity.startActivity(intent);
            }
        } else
        {
            activity.showUnlockTypeDialog();
        }
        // Returning true marks the click as handled for every id, including ids this listener
        // ignores.
        return true;
    }
}
