/*
 * Builds the privacy tools screen. onCreate assembles a list of ToolItem entries, each pairing
 * text, an icon, a numeric type and a click listener. addToolCards then turns each entry into a
 * ToolCardView inside the card container. Some entries depend on runtime checks, so the set of
 * cards varies by device. Each listener receives this activity so it can start other screens from
 * it.
 */
package com.velmetor.cleaner.feature.tools.base;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.base.cloud.config.CloudConfig.FeatureSupport;
import com.base.commons.CommonTitleActivity;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.BrowserUris;

import java.util.ArrayList;

public class PrivacyToolsActivity extends CommonTitleActivity {

	/**
	 * Insertion order is display order: notes, notifications, fast charger, clipboard, browser,
	 * with the middle cards only when present.
	 */
	private ArrayList<ToolItem> toolList = new ArrayList<ToolItem>();
	private LinearLayout cardContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_tools_layout);
		initTitle(getString(R.string.other_tab), new TitleBarListener(this));
		// This must be looked up before addToolCards runs, because every card is added to this
		// container.
		cardContainer = findViewById(R.id.card_container);

		// Build tool list
		ToolItem noteItem = new ToolItem();
		noteItem.type = 1;
		noteItem.title = getString(R.string.feature_notes_title);
		noteItem.description = getString(R.string.feature_notes_desc);
		noteItem.iconResId = R.drawable.ic_tool_note;
		noteItem.listener = new OpenNotesListener(this);
		toolList.add(noteItem);

		// The notification card is added only on API 19 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ToolItem item = new ToolItem();
			item.type = 4;
			item.title = getString(R.string.feature_notification_protect_title);
			item.description = getString(R.string.feature_notification_protect_desc);
			item.iconResId = R.drawable.ic_tool_notification;
			item.listener = new OpenNotificationsListener(this);
			toolList.add(item);
		}

		// The fast charger card is shown only when remote config enables recommendations, this
		// build came from the store, and the package is not yet installed. For example, once the
		// app is installed, no card is added.
		boolean showFastCharger = FeatureSupport.isRecommendEnabled()
				&& PackageUtils.isFromPlayStore(this)
				&& !PackageUtils.isPackageInstalled(this, "com.velmetor.fastcharger.pro");
		if (showFastCharger) {
			ToolItem item = new ToolItem();
			item.type = 5;
			item.title = getString(R.string.feature_tool_recommend_install_fast_charger);
			item.description = getString(R.string.feature_tool_fast_charger_app_name);
			item.iconResId = R.drawable.ic_download_new;
			item.listener = new InstallFastChargerListener(this);
			toolList.add(item);
		}

		ToolItem clipboardItem = new ToolItem();
		clipboardItem.type = 2;
		clipboardItem.title = getString(R.string.feature_clipboard_title);
		clipboardItem.description = getString(R.string.feature_clipboard_desc);
		clipboardItem.iconResId = R.drawable.ic_tool_clipboard;
		clipboardItem.listener = new OpenClipboardListener(this);
		toolList.add(clipboardItem);

		// Either branch adds exactly one type-3 card, so a browser entry is always last.
		String browserPackage = BrowserUris.detectBrowserPackage();
		if (!TextUtils.isEmpty(browserPackage)) {
			ToolItem item = new ToolItem();
			item.type = 3;
			item.title = getString(R.string.feature_browser_title) + "(" + PackageUtils.getAppLabel(BrowserUris.detectBrowserPackage()) + ")";
			item.description = getString(R.string.feature_browser_desc);
			item.iconResId = R.drawable.ic_tool_browser;
			item.listener = new OpenBrowserListener(this);
			toolList.add(item);
		} else {
			ToolItem item = new ToolItem();
			item.type = 3;
			item.title = getString(R.string.feature_browser_private_webview);
			item.description = getString(R.string.feature_browser_private_webview_notice_enter);
			item.iconResId = R.drawable.ic_tool_browser;
			item.listener = new OpenPrivateBrowserListener(this);
			toolList.add(item);
		}

		// Add tool cards to container
		addToolCards();
	}

	/**
	 * Creates one card per list entry, in list order. Nothing clears the container first, so a
	 * second call would add duplicate cards; it runs once, from onCreate.
	 */
	private void addToolCards() {
		for (ToolItem tool : toolList) {
			ToolCardView card = new ToolCardView(this);
			card.bind(tool);
			cardContainer.addView(card);
		}
	}

}
