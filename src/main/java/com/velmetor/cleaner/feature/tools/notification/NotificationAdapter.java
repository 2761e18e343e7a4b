/*
 * RecyclerView adapter for captured notifications. It holds NotificationItem rows in one list, and
 * counts, lookups, inserts and removals synchronize on that list. Each row shows the app label and
 * icon, the title and text with the ticker as fallback, an optional notification icon, a formatted
 * time, and a new tag for items at or after the last visit time read at construction. Items are
 * inserted or refreshed by key through addOrUpdate, removed by index or id, and ordered newest
 * first by sortByTime. Taps reach an AdapterListener through ItemClickListener.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.AppLabelCache;
import com.quaroza.baselib.util.TimeFormatter;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.notification.a.NotificationItem;
import com.velmetor.cleaner.media.icon.FileIconLoader;
import com.pelvivel.base.ui.view.ripple.RRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class NotificationAdapter extends RecyclerView.Adapter {
  /**
   * The only view type this adapter inflates. An item's type must equal it for a row to be created
   * and bound.
   */
  public static final int VIEW_TYPE_ITEM = 1;


  private ArrayList<NotificationItem> items;
  /**
   * Receives clicks forwarded by ItemClickListener. It may be null.
   */
  AdapterListener listener;
  private Context context;
  private FileIconLoader imageLoader;

  /**
   * Last visit time from preferences, fixed at construction. Rows whose time is at or after it
   * show the new tag.
   */
  private long lastReadTime;

  public NotificationAdapter(Context ctx, AdapterListener listener) {
    super();
    context = ctx;
    items = new ArrayList<NotificationItem>();
    this.listener = listener;
    imageLoader = new FileIconLoader(ctx);

    lastReadTime = AppPreferences.Settings2.Notification.getLastVisitTime();
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Only VIEW_TYPE_ITEM gets a holder; any other type leaves it null.
    RecyclerView.ViewHolder holder = null;
    if (viewType == VIEW_TYPE_ITEM) {
      View view = LayoutInflater.from(context)
          .inflate(R.layout.notification_list_item_custom_layout, null);
      holder = new ItemViewHolder(view);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    NotificationItem item = items.get(position);

    if (item.type == VIEW_TYPE_ITEM) {

      ItemViewHolder itemHolder = (ItemViewHolder) holder;

      itemHolder.appNameView.setText(AppLabelCache.getInstance().getLabel(item.packageName));

      // Falls back to the ticker when the title or text is null or empty.
      itemHolder.titleView.setText(TextUtils.isEmpty(item.title) ? item.ticker : item.title);
      itemHolder.contentView.setText(TextUtils.isEmpty(item.text) ? item.ticker : item.text);
      if (item.icon != null) {

        itemHolder.notificationIcon.setImageBitmap(item.icon);
        itemHolder.notificationIcon.setVisibility(View.VISIBLE);
      } else {
        itemHolder.notificationIcon.setVisibility(View.GONE);
      }

      itemHolder.timeView.setText(TimeFormatter.format(item.time));


      // Example: with lastReadTime 1000, an item at 999 hides the tag, while items at 1000 or
      // later show it.
      if (lastReadTime > item.time) {
        itemHolder.newTag.setVisibility(View.GONE);
      } else {
        itemHolder.newTag.setVisibility(View.VISIBLE);
      }
      imageLoader.load(itemHolder.headerIcon, item.packageName, "apk");

      // A fresh listener is attached on each bind, so a tap refers to the item currently bound to
      // this row.
      itemHolder.rootLayout.setOnClickListener(new ItemClickListener(this, item));
    }
  }


  @Override
  public int getItemViewType(int position) {

    NotificationItem item = getItem(position);

    return item.type;
  }

  @Override
  public int getItemCount() {
    synchronized (items) {
      return items.size();
    }
  }

  /**
   * Returns null for an index outside the list instead of throwing.
   */
  public NotificationItem getItem(int index) {
    synchronized (items) {
      if (items.size() > index && index >= 0) {
        return items.get(index);
      } else {
        return null;
      }
    }
  }


  /**
   * Matches with NotificationItem.equals and returns -1 when the item is absent. Java monitors are
   * reentrant, so addOrUpdate and removeById can call this while already holding the lock.
   */
  public int indexOf(NotificationItem item) {
    synchronized (items) {
      return items.indexOf(item);
    }
  }

  /**
   * Moves an item with the same key to the top, replacing it; otherwise inserts the item at the
   * end or at the top.
   */
  public void addOrUpdate(NotificationItem item, boolean insertBehind) {
    // Keys are compared with equals on getKey. The matched row's contentIntent is updated in
    // place, but the row is then replaced by the new item at index 0. For keys A, B, C and a new
    // B, the list becomes B, A, C, with notifyItemMoved(1, 0) followed by a change at 0.
    // insertBehind matters only when no key matches.
    synchronized (items) {

      NotificationItem chosenItem = null;
      boolean hasFound = false;
      for (NotificationItem dataItem : items) {
        if (dataItem.getKey().equals(item.getKey())) {
          hasFound = true;
          dataItem.contentIntent = item.contentIntent;
          chosenItem = dataItem;
          break;
        }
      }

      if (hasFound) {
        int gotoPosition = indexOf(chosenItem);
        items.remove(gotoPosition);
        items.add(0, item);
        notifyItemMoved(gotoPosition, 0);
        notifyItemChanged(0);
      } else {
        if (insertBehind) {
          items.add(item);
          notifyItemInserted(items.size() - 1);
        } else {
          items.add(0, item);
          notifyItemInserted(0);
        }
      }
    }
  }

  /**
   * An out-of-range index returns null and sends no notification.
   */
  public NotificationItem removeAt(int index) {
    NotificationItem requiredItem = null;
    synchronized (items) {
      if (index >= 0 && index < items.size()) {

        requiredItem = items.remove(index);

        notifyItemRemoved(index);
      }
      return requiredItem;
    }
  }

  /**
   * Removes only the first item whose id matches. The index is taken before iterator.remove, so
   * the removal notice points at the item's old position.
   */
  public void removeById(int id) {
    synchronized (items) {
      int index = -1;
      Iterator<NotificationItem> iterator = items.iterator();
      while (iterator.hasNext()) {
        NotificationItem item = iterator.next();
        if (item.id == id) {
          index = indexOf(item);
          iterator.remove();
          break;
        }
      }

      if (index >= 0) {
        notifyItemRemoved(index);
      }
    }
  }

  /**
   * Orders newest first. notifyDataSetChanged rebinds every row.
   */
  public final void sortByTime() {
    Collections.sort(items, new TimeComparator());
    notifyDataSetChanged();
  }

  /**
   * Orders by package name in descending order, because the comparator compares right against
   * left.
   */
  private void sortByName() {
    Collections.sort(items, new PackageNameComparator());
    notifyDataSetChanged();
  }

  private final class ItemViewHolder extends RecyclerView.ViewHolder {

    public RRelativeLayout rootLayout;
    public ImageView headerIcon;
    public TextView appNameView;

    public ImageView notificationIcon;
    public TextView titleView;
    public TextView contentView;

    public TextView timeView;

    public ImageView newTag;

    public ItemViewHolder(View view) {
      super(view);

      rootLayout = view.findViewById(R.id.root_layout);
      appNameView = view.findViewById(R.id.header_appname);
      headerIcon = view.findViewById(R.id.header_icon);
      notificationIcon = view.findViewById(R.id.notification_icon);
      titleView = view.findViewById(R.id.notification_title);
      contentView = view.findViewById(R.id.notification_content);
      timeView = view.findViewById(R.id.header_time);
      newTag = view.findViewById(R.id.new_tag);
    }
  }

  private final class TimeComparator implements Comparator {
    private TimeComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
      NotificationItem the1 = (NotificationItem) lhs;
      NotificationItem the2 = (NotificationItem) rhs;
      // Returns -1 when the left item is newer, so larger times sort first. For times 5 and 9, the
      // item at 9 comes first.
      if (the2.time < the1.time) {
        return -1;
      } else if (the2.time > the1.time) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  private final class PackageNameComparator implements Comparator {
    private PackageNameComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
      NotificationItem the1 = (NotificationItem) lhs;
      NotificationItem the2 = (NotificationItem) rhs;
      // The reversed compareTo gives descending order, for example "b" before "a".
      return the2.packageName.compareTo(the1.packageName);
    }
  }

  /**
   * Callbacks from the adapter. ItemClickListener invokes onItemClick after sending the content
   * intent.
   */
  public interface AdapterListener {
    void onItemClick(NotificationItem item);

    void onItemHint(NotificationItem item);
  }
}
