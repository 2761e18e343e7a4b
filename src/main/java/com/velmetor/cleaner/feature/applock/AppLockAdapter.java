/*
 * Backs the app-lock ListView. It holds the PrivateMediaItem list, keeps it sorted with
 * ItemComparator, and binds each row to a label, a system/user description, a lock icon and an app
 * icon. Each bound lock icon gets a fresh LockToggleListener, which reads and writes the item's
 * locked flag and calls the IAppLockCtrl service held here. refresh sorts the list in place and is
 * needed after the contents change, because notifyDataSetChanged alone redraws without re-sorting.
 * The dialog helpers ask for usage access or for the permission behind the editor intent in
 * showMiuiPermissionDialog.
 */
package com.velmetor.cleaner.feature.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaroza.baselib.util.IntentUtils;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.RootUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.media.icon.FileIconLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class AppLockAdapter extends BaseAdapter {
    private final class ItemComparator implements Comparator
    {
        // Locked apps first, then suggested apps, then user apps before system apps, then by label
        @Override
        public final int compare(Object first, Object second)
        {
            PrivateMediaItem item = (PrivateMediaItem)first;
            PrivateMediaItem privateMediaItem = (PrivateMediaItem)second;
            if(item.locked && !privateMediaItem.locked)
                return -1;
            if(!item.locked && privateMediaItem.locked)
                return 1;
            if(item.hidden && !privateMediaItem.hidden)
                return -1;
            if(!item.hidden && privateMediaItem.hidden)
                return 1;
            // checked marks system apps, so here a system app returns 1 and sinks below a user app
            // with the same locked and suggested state.
            if(item.checked && !privateMediaItem.checked)
                return 1;
            if(!item.checked && privateMediaItem.checked)
                return -1;
            // Labels use String.compareTo, which is case-sensitive: "Zoom" sorts before "alarm"
            // because uppercase letters have lower code points. A null label throws
            // NullPointerException.
            return item.path.compareTo(privateMediaItem.path);
        }

        private ItemComparator()
        {
        }

        ItemComparator(byte byte0)
        {
            this();
        }
    }


    final class ViewHolder
    {
        ImageView check;
        ImageView icon;
        TextView desc;
        TextView title;

        private ViewHolder()
        {
        }

        ViewHolder(byte byte0)
        {
            this();
        }
    }


    /**
     * Package-visible so the listener classes can reach the context and the service; lockService
     * may be null, and its callers check for null before use.
     */
    Context context;
    IAppLockCtrl lockService;
    /**
     * The adapter keeps the caller's list object, not a copy, and refresh sorts that same object
     * in place.
     */
    private ArrayList<PrivateMediaItem> items;
    private FileIconLoader iconLoader;

    public AppLockAdapter(Context context, IAppLockCtrl lockService, ArrayList<PrivateMediaItem> arraylist)
    {
        this.context = context;
        this.lockService = lockService;
        items = arraylist;
        iconLoader = new FileIconLoader(context);
        // Sorts the initial list so the first bind already shows the comparator's order.
        refresh();
    }

    /**
     * Does nothing on unrooted devices. Otherwise the launcher entry change runs on a new
     * HideAppThread, keeping the PackageManager query and the RootUtils call off the caller's
     * thread.
     */
    private void hideApp(String s, boolean flag)
    {
        if(!RootUtils.isRooted())
            return;
        Thread thread = new HideAppThread(this, "Hide app thread", s, flag);
        thread.start();
    }

    private PrivateMediaItem getItemAt(int i)
    {
        return items.get(i);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return getItemAt(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Every row reports id 0; BaseAdapter's default hasStableIds() is false, so the list does
        // not rely on these ids.
        return 0x0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        boolean flag;
        PrivateMediaItem privatemediaitem;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // when no old view is passed in.
        if(view == null)
        {
            View view1 = LayoutInflater.from(context).inflate(R.layout.applock_list_item_layout, null);
            viewholder = new ViewHolder((byte)0);
            viewholder.icon = view1.findViewById(R.id.junk_icon);
            viewholder.title = view1.findViewById(R.id.app_title);
            viewholder.desc = view1.findViewById(R.id.app_desc);
            viewholder.check = view1.findViewById(R.id.app_check);
            view1.setTag(viewholder);
            view = view1;
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        privatemediaitem = getItemAt(position);
        viewholder.title.setText(privatemediaitem.path);
        flag = privatemediaitem.checked;
        if(flag)
            viewholder.desc.setText(context.getString(R.string.feature_app_lock_system_app));
        else
            viewholder.desc.setText(context.getString(R.string.feature_app_lock_user_app));
        if(privatemediaitem.locked)
            viewholder.check.setImageDrawable(context.getResources().getDrawable(R.drawable.lock_icon));
        else
            viewholder.check.setImageDrawable(context.getResources().getDrawable(R.drawable.unlock_icon));
        // A new listener is attached on every bind because a recycled view shows a different item
        // each time; it captures this item, this holder and the system flag.
        viewholder.check.setOnClickListener(new LockToggleListener(this, privatemediaitem, viewholder, flag));
        iconLoader.load(viewholder.icon, privatemediaitem.name, "apk");
        return view;
    }

    public final void refresh()
    {
        // Example: a locked system app precedes an unlocked suggested user app, since locked is
        // compared before the suggestion and system flags.
        ItemComparator itemcomparator = new ItemComparator((byte)0);
        Collections.sort(items, itemcomparator);
        notifyDataSetChanged();
    }

    /**
     * OK opens usage access settings through GrantClickListener and cancel does nothing. The
     * message is formatted with the app name.
     */
    public final void showGrantDialog()
    {
        (new androidx.appcompat.app.AlertDialog.Builder(context))
            .setMessage(context.getString(R.string.feature_app_lock_grant_usage_access_desc, new Object[] {
                context.getString(R.string.app_name)
            }))
            .setPositiveButton(context.getString(R.string.common_ok), new GrantClickListener(this))
            .setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(this))
            .show();
        Logger.log("AppLock", "AppLock grant show");
    }

    /**
     * Returns false without showing anything in two cases: when no activity resolves the
     * permission editor intent, or on API 21+ when usage access is still missing. Otherwise it
     * shows the dialog and returns true. OK launches the intent; "not now" finishes the given
     * activity.
     */
    public final boolean showMiuiPermissionDialog(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if(IntentUtils.queryResolveCount(context, intent) <= 0)
            return false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessHelper.hasUsageAccess())
            return false;
        (new androidx.appcompat.app.AlertDialog.Builder(context))
            .setMessage(R.string.feature_applock_mi_permission_display_window)
            .setPositiveButton(context.getString(R.string.common_ok), new MiuiPermissionOkListener(this, intent))
            .setNegativeButton(context.getString(R.string.not_now), new MiuiPermissionCancelListener(this, activity))
            .show();
        return true;
    }

}
