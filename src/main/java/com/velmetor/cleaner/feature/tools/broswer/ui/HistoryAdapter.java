/*
 * Backs a list of visited websites. Each row shows the entry's title, or its URL when the title is
 * empty, a relative visit date and a favicon decoded from stored bytes, falling back to the
 * detected browser's app icon or this app's launcher icon. A row's more button opens a dialog that
 * reopens the URL in PrivateBrowserActivity, saves title and URL as a note, or deletes the entry
 * from browser history and from this adapter's list. Decoded favicons are kept per URL behind soft
 * references, so rebinding rows does not decode the same bytes again while memory allows.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.BrowserUris;
import com.velmetor.cleaner.feature.tools.broswer.model.WebsiteEntry;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.feature.tools.notepad.Note;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the caller's list itself, so deletions through the dialog remove entries from that
     * same list.
     */
    ArrayList<WebsiteEntry> items;
    private Drawable defaultIcon;
    /**
     * Keyed by URL, so entries with the same URL share one bitmap; the garbage collector may clear
     * a soft reference under memory pressure, after which the bytes are decoded again.
     */
    private Map<String, SoftReference<Bitmap>> imageCache = new HashMap<>();

    public HistoryAdapter(Context context, ArrayList<WebsiteEntry> list) {
        this.context = context;
        this.items = list;
        // The detected browser's icon is preferred for rows without a favicon; when its package
        // info or applicationInfo is missing, or no icon loads, the launcher icon is used.
        PackageInfo packageInfo2 = PackageUtils.getPackageInfo(this.context, BrowserUris.detectBrowserPackage());
        if (!(packageInfo2 == null || packageInfo2.applicationInfo == null)) {
            this.defaultIcon = packageInfo2.applicationInfo.loadIcon(this.context.getPackageManager());
        }
        if (this.defaultIcon == null) {
            this.defaultIcon = this.context.getResources().getDrawable(R.mipmap.ic_launcher);
        }
        notifyDataSetChanged();
    }

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    public final WebsiteEntry getItemAt(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated with its child views cached in a ViewHolder stored as the tag, so
        // recycled rows skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.browser_list_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = view.findViewById(R.id.junk_icon);
            viewHolder.title = view.findViewById(R.id.app_title);
            viewHolder.desc = view.findViewById(R.id.app_desc);
            viewHolder.moreIcon = view.findViewById(R.id.more_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final WebsiteEntry itemAt = getItemAt(i);
        String label = itemAt.title;
        if (TextUtils.isEmpty(label)) {
            label = itemAt.url;
        }
        viewHolder.title.setText(label);
        // The date text is a fixed label followed by a relative time; with DAY_IN_MILLIS as
        // resolution and WEEK_IN_MILLIS as transition, visits under a week old read like "2 days
        // ago, 10:15" and older ones show an absolute date.
        viewHolder.desc.setText(this.context.getString(R.string.feature_browser_date)
                + DateUtils.getRelativeDateTimeString(this.context, itemAt.date, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL));
        if (itemAt.favicon != null) {
            Bitmap bitmap;
            SoftReference softReference = this.imageCache.get(itemAt.url);
            // A missing entry or a cleared reference both count as a miss, so the bytes are
            // decoded and the cache entry replaced.
            if (softReference == null || softReference.get() == null) {
                bitmap = BitmapFactory.decodeByteArray(itemAt.favicon, 0, itemAt.favicon.length);
                this.imageCache.put(itemAt.url, new SoftReference(bitmap));
            } else {
                bitmap = (Bitmap) softReference.get();
            }
            viewHolder.icon.setImageBitmap(bitmap);
        } else {
            viewHolder.icon.setImageDrawable(this.defaultIcon);
        }
        // A fresh listener is attached on each bind so a recycled row's button acts on the entry
        // now shown, not the one the row was first built for.
        viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onClick();
            }

            private void onClick() {
                showItemOptions(itemAt);
            }
        });
        return view;
    }

    private void showItemOptions(final WebsiteEntry websiteEntry) {
        // The dialog opens only when the entry and its title, label and url are all non-null;
        // otherwise the tap does nothing.
        if (websiteEntry != null && websiteEntry.title != null && websiteEntry.label != null && websiteEntry.url != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(websiteEntry.title);
            // Positions 0, 1 and 2 map to open, save as note and delete in the click handler
            // below, so this order must match it.
            CharSequence[] charSequenceArr = new CharSequence[3];
            charSequenceArr[0] = this.context.getString(R.string.feature_notes_open_link_with_pb);
            charSequenceArr[1] = this.context.getString(R.string.feature_browser_save_to, this.context.getString(R.string.feature_notes_title));
            charSequenceArr[2] = this.context.getString(R.string.feature_browser_delete);
            builder.setItems(charSequenceArr, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                // Removes the stored record by URL and label, then the in-memory
                                // entry by equals, counts one cleaned URL and redraws the list.
                                new BrowserHistory(HistoryAdapter.this.context).deleteHistoryItem(websiteEntry.url, websiteEntry.label);
                                HostProxyManager.checkHostProxy();
                                HistoryAdapter.this.items.remove(websiteEntry);
                                AppPreferences.Settings2.CleanRecord.addCleanedUrls(1);
                                HistoryAdapter.this.refresh();
                                dialogInterface.dismiss();
                            }
                        } else {
                            // The note text is the title directly followed by the URL with no
                            // separator, e.g. title "News" and URL "n.html" give "Newsn.html".
                            NoteDao.getInstance().insertNote(Note.create("" + websiteEntry.title + "" + websiteEntry.url, false));
                            Toast.makeText(HistoryAdapter.this.context, HistoryAdapter.this.context.getString(R.string.success), Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }
                    } else {
                        // Passes the URL under the "url" extra, the same key
                        // WebsiteItemClickListener uses.
                        Intent intent = new Intent(HistoryAdapter.this.context, PrivateBrowserActivity.class);
                        intent.putExtra("url", websiteEntry.url);
                        HistoryAdapter.this.context.startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton(this.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Caches a row's child views so getView can rebind without looking them up again.
     */
    private final class ViewHolder {
        ImageView icon;
        TextView desc;
        ImageView moreIcon;
        TextView title;

        private ViewHolder() {
        }
    }
}
