/*
 * RecyclerView adapter over the scan findings, one ScanItem per row. Each item's code is also its
 * view type, and onBindViewHolder casts the payload according to that code: a SettingAction, a
 * list of apps, URLs or search keywords, or clipboard text. The dangerous flag is the row's
 * checked state and feeds getCheckedItems. Expandable items are cleaned on tap instead of toggled,
 * and getFlaggedItems reports them for later removal.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.ScanItem;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.model.InstalledAppInfo;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.model.SettingAction;
import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;
import com.velmetor.cleaner.feature.tools.broswer.model.WebsiteEntry;

import java.util.ArrayList;

public final class PrivacyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	ArrayList<ScanItem> items;

	LayoutInflater mInflater;

	private Context context;

	public PrivacyItemAdapter(Context c) {
		context = c;

		items = new ArrayList<ScanItem>();

		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Every view type inflates the same row layout; only the stored viewType differs, and it
	 * selects the binding branch.
	 */
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v;
		switch (viewType) {
		case 102:
			v = mInflater.inflate(R.layout.privacy_list_item_clipboard_layout, null);
			return new ItemViewHolder(v, viewType);
		case 101:
			v = mInflater.inflate(R.layout.privacy_list_item_clipboard_layout, null);
			return new ItemViewHolder(v, viewType);
		case 201:
			v = mInflater.inflate(R.layout.privacy_list_item_clipboard_layout, null);
			return new ItemViewHolder(v, viewType);
		case 202:
			v = mInflater.inflate(R.layout.privacy_list_item_clipboard_layout, null);
			return new ItemViewHolder(v, viewType);
		case 203:
			v = mInflater.inflate(R.layout.privacy_list_item_clipboard_layout, null);
			return new ItemViewHolder(v, viewType);
		default:
			v = mInflater.inflate(R.layout.privacy_list_item_clipboard_layout, null);
			return new ItemViewHolder(v, viewType);
		}
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder h = (ItemViewHolder) holder;

		switch (h.viewType) {
		// unknown-source installation setting
		case 102: {
			ScanItem item = items.get(position);
			// The payload's runtime type must match the code, or this cast throws
			// ClassCastException.
			SettingAction setting = (SettingAction) item.payload;
			h.titleView.setText(setting.title);
			h.contentView.setText(setting.description);
			// Setting rows show no check mark, so their dangerous state is not displayed.
			h.titleView.setCheckMarkDrawable(null);
			break;
		}
		// USB debugging setting
		case 101: {
			ScanItem item = items.get(position);
			SettingAction setting = (SettingAction) item.payload;
			h.titleView.setText(setting.title);
			h.contentView.setText(setting.description);
			h.titleView.setCheckMarkDrawable(null);
			break;
		}
		// apps installed from unofficial sources
		case 301: {
			ScanItem item = items.get(position);
			h.titleView.setText(R.string.feature_security_unofficial_apps);
			ArrayList<InstalledAppInfo> apps = (ArrayList<InstalledAppInfo>) item.payload;
			String content = "";
			for (InstalledAppInfo app : apps) {
				// Each app adds a bullet line with its label, a localized installer line and a
				// blank line; this branch does not trim, so the trailing blank lines stay.
				content += String.format("\u2022 %s\n%s\n\n", app.label, context.getString(R.string.feature_junk_from, app.installer));
			}
			h.titleView.setCheckMarkDrawable(null);
			h.titleView.setTextIsSelectable(false);
			h.contentView.setText(content);
			break;
		}
		// clipboard
		case 201: {
			ScanItem item = items.get(position);

			h.titleView.setText(context.getString(R.string.feature_clipboard_title) + "(" + item.count + ")");
			// The check mark mirrors dangerous, the flag that getCheckedItems and cleanSelected
			// read.
			h.titleView.setChecked(item.dangerous);
			
			CharSequence text = (String) item.payload;
			if (!TextUtils.isEmpty(text)) {
				// toggleItem sets selected when a row is unchecked, and such rows show a short
				// preview. Example: an 80-character trimmed text shows its first 50 characters
				// plus "...", 53 in all, while a checked row shows the whole text.
				if (item.selected) {
					String content = ((String)text).trim();

					int size = 50;
					if (content.length() > size){
						content = content.substring(0, size)+"...";
					}
					h.contentView.setText(content);
				} else {
					h.contentView.setText(text.toString().trim());
				}
			}
			break;
		}
		// browser URL history
		case 202: {
			ScanItem item = items.get(position);
			h.titleView.setText(context.getString(R.string.feature_browser_url_history) + "("+ item.count +")");

			ArrayList<WebsiteEntry> urls = (ArrayList<WebsiteEntry>) item.payload;

			String content = "";
			if (urls != null) {
				for (WebsiteEntry entry : urls) {
					// Dates are shown relative to now in day units, switching to an absolute date
					// once more than a week has passed, with abbreviated names.
					content += "\u2022 " + entry.title + "\n" + entry.url + "\n[" + DateUtils.getRelativeDateTimeString(context, entry.date, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL) + "]\n\n";
				}
			}

			h.titleView.setChecked(item.dangerous);
			// Uses the same 50-character preview rule as the clipboard row, applied to the joined
			// entries after trimming.
			if (item.selected) {
				String content1 = content.trim();

				int size = 50;
				if (content1.length() > size){
					content1 = content1.substring(0, size)+"...";
				}
				h.contentView.setText(content1);
			} else {
				h.contentView.setText(content.trim());
			}
			break;
		}
		// browser search history
		case 203: {
			ScanItem item = items.get(position);

			h.titleView.setText(context.getString(R.string.feature_browser_search_history) + "("+ item.count +")");

			ArrayList<SearchKeyword> searches = (ArrayList<SearchKeyword>) item.payload;

			String conent = "";
			if (searches != null) {
				for (SearchKeyword keyword : searches) {
					conent += "\u2022 " + keyword.keyword + "\n[" + DateUtils.getRelativeDateTimeString(context, keyword.time, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL) + "]\n\n";
				}
			}
			h.titleView.setChecked(item.dangerous);
			// Search rows always show the full trimmed list, with no preview truncation.
			h.contentView.setText(conent.trim());
			break;
		}
		default:
			h.titleView.setText("UnKnown Type : "+h.viewType);
			break;
		}
	}


	@Override
	public final int getItemViewType(int position) {
		ScanItem item = items.get(position);

		return item.code;
	}

	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Sums count across all rows for the at-risk summary; for example, rows with counts 2 and 5
	 * give 7.
	 */
	public final int getTotalCount() {
		int result = 0;

		for (ScanItem item : items)
			result += item.count;

		return result;
	}

	/**
	 * Counts rows that are not expandable; when this is zero, RefreshStateRunnable hides the clean
	 * button.
	 */
	public final int getSelectableCount() {
		int result = 0;

		for (ScanItem item : items) {
			result += item.expandable ? 0 : 1;
		}

		return result;
	}

	public final void removeAt(int position) {
		items.remove(position);

		notifyItemRemoved(position);
	}

	public final void addItem(ScanItem item) {
		// New items go to the top, so items added in the order A, B, C display as C, B, A.
		items.add(0, item);
		notifyItemInserted(0);
	}

	public final ArrayList<ScanItem> getCheckedItems() {
		ArrayList<ScanItem> result = new ArrayList<ScanItem>();

		for (ScanItem item : items) {
			if (item.dangerous) {
				result.add(item);
			}
		}
		
		return result;
	}

	/**
	 * Returns the expandable items in a new list, so callers can remove rows from the adapter
	 * while iterating over it.
	 */
	public final ArrayList<ScanItem> getFlaggedItems() {
		ArrayList<ScanItem> result = new ArrayList<ScanItem>();
		
		for (ScanItem item : items) {
			if (item.expandable) {
				result.add(item);
			}
		}
		
		return result;
	}

	/**
	 * Returns -1 for null or for an item not in the list.
	 */
	public final int indexOfItem(ScanItem item) {
		if (item == null)
			return -1;
		
		return items.indexOf(item);
	}

	/**
	 * The bounds check rejects stale positions such as -1 from getAdapterPosition. Expandable
	 * items are cleaned directly and keep their row. Other items flip dangerous and set selected
	 * to the opposite value, so unchecking a row collapses it to a preview on the next bind.
	 */
	void toggleItem(int position) {
		if (position < 0 || position >= items.size())
			return;

		ScanItem item = items.get(position);

		if (item.expandable) {
			item.clean();
			return;
		}

		item.dangerous = !item.dangerous;

		if (item.dangerous) {
			item.selected = false;
		} else {
			item.selected = true;
		}
		
		notifyItemChanged(position);
	}
	
	private void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	final class ItemViewHolder extends RecyclerView.ViewHolder {
		private int viewType;
		public CheckedTextView titleView;
		public TextView contentView;

		public ItemViewHolder(View view, int type) {
			super(view);

			// Each holder owns one listener bound to itself, so the position is read at click time
			// rather than fixed when the holder is created.
			view.setOnClickListener(new ItemClickListener(this, PrivacyItemAdapter.this));

			viewType = type;
			titleView = view.findViewById(R.id.item_title);
			contentView = view.findViewById(R.id.content_desc);

		}
    }
}
