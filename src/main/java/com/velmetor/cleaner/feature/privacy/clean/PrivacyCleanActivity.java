/*
 * Runs a privacy scan and lists the findings so the user can clean them. onCreate builds the list,
 * the clean button and a banner ad, then starts the scan. ScanResultCallback and
 * ScanResultRunnable fill the shared adapter on the main thread, set pendingRemoval and call
 * refreshState, which updates the header texts and the button. Cleaning the checked items, or
 * ending up with an empty list, closes the screen through the result page. On resume, flagged
 * items that have become empty are dropped.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commons.CommonTitleActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.ScanManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.ScanItem;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.feature.tools.notification.SpacingItemDecoration;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.pelvivel.base.ui.view.BottomButtonLayout;

import java.util.ArrayList;

public class PrivacyCleanActivity extends CommonTitleActivity {

  private ScanManager scanner = new ScanManager();

  RecyclerView itemList;
  PrivacyItemAdapter adapter;
  BottomButtonLayout bottomButtonLayout;
  TextView centerInfo;
  TextView centerDesc;
  ImageView nullLayout;
  /**
   * Set once scan results have been added to the adapter; until then removeFlagged returns at
   * once, so a resume before results arrive leaves the list alone.
   */
  boolean pendingRemoval;
  /**
   * Sum of count over the checked, non-expandable items cleaned in cleanSelected, sent to the
   * result page as num_cleaned.
   */
  int cleanedCount;
  /**
   * Banner created in setupViews, destroyed with the screen.
   */
  private AdView bannerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.privacy_clean_activity);

    setupViews();
    // setupViews must run first, because the scan callback writes into adapter and itemList, which
    // are null until setupViews assigns them.
    startScan();

    AdManager.getInstance().preloadAd(2);

    AnalyticsTracker.FeaturePageView.logFeature("security_main");
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    if (bannerView != null) {
      bannerView.destroy();
      bannerView = null;
    }
    super.onDestroy();
  }

  private void setupViews() {
    initTitle(getString(R.string.feature_security_privacy), new TitleBackListener(this));
    itemList = findViewById(R.id.privacy_item_list);

    itemList.setLayoutManager(new LinearLayoutManager(this));
    itemList.setItemAnimator(new DefaultItemAnimator());
    itemList
        .addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.notification_item_divider),
            SpacingItemDecoration.Side.BOTTOM));

    adapter = new PrivacyItemAdapter(this);
    itemList.setAdapter(adapter);

    bottomButtonLayout = findViewById(R.id.bottom_button_layout);
    bottomButtonLayout.showPrimaryButton();
    bottomButtonLayout.setPrimaryText(getString(R.string.public_clean));
    bottomButtonLayout.setOnClickListener(new CleanClickListener(this));
    centerInfo = findViewById(R.id.center_info);
    centerDesc = findViewById(R.id.center_desc);
    nullLayout = findViewById(R.id.null_layout);

    // The banner uses the application context. AdLoadListener inserts it into ad_layout only after
    // an ad has loaded, so a failed load adds nothing to the layout.
    AdView mAdView = new AdView(getApplicationContext());
    bannerView = mAdView;
    mAdView.setAdSize(AdSize.SMART_BANNER);
    mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.setAdListener(new AdLoadListener(this, mAdView));
    mAdView.loadAd(adRequest);

  }

  private void startScan() {
    scanner.startScan(new ScanResultCallback(this));
  }


  private void loadAd(Activity act) {
    AdView mAdView = new AdView(act.getApplicationContext());
    mAdView.setAdSize(AdSize.SMART_BANNER);
    mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.setAdListener(new AdLoadListener(this, mAdView));
    mAdView.loadAd(adRequest);
  }


  void openResultPage() {
    Intent result = new Intent(this, NewResultPageActivity.class);
    result.putExtra("come_from", 0);

    startActivity(result);

    this.finish();
  }

  /**
   * Only checked (dangerous) items are cleaned, and expandable ones are skipped and not counted.
   * Example: checked items with counts 3 and 2, the second expandable, clean only the first and
   * send num_cleaned 3. With nothing checked, a toast is shown and the screen stays open.
   */
  void cleanSelected() {
    ArrayList<ScanItem> items = adapter.getCheckedItems();
    if (items.size() > 0) {
      cleanedCount = 0;
      for (ScanItem item : items) {
        if (item.expandable)
          continue;

        if (item.dangerous) {
          item.clean();

          cleanedCount += item.count;
        }

      }

      Intent result = new Intent(this, NewResultPageActivity.class);
      result.putExtra("come_from", 3);
      result.putExtra("num_cleaned", cleanedCount);
      startActivity(result);
      this.finish();
    } else {
      ToastUtils.showToast(getString(R.string.public_no_items_selected));
    }
  }

  /**
   * Posts RefreshStateRunnable to the main thread, so callers on any thread can use it; if the
   * list is empty, that runnable opens the result page and finishes this activity.
   */
  final void refreshState() {
    runOnUiThread(new RefreshStateRunnable(this));
  }

  /**
   * Removes expandable items whose isEmpty now returns true. Each one is looked up by index at
   * removal time, because earlier removals shift positions. It then refreshes the header, so a
   * list emptied here leads to the result page.
   */
  private void removeFlagged() {
    if (!pendingRemoval)
      return;

    ArrayList<ScanItem> todo = adapter.getFlaggedItems();
    for (ScanItem item : todo) {
      if (item == null)
        continue;

      if (item.isEmpty()) {
        int pos = adapter.indexOfItem(item);
        // removeAt already notifies the removal
        adapter.removeAt(pos);
      }
    }

    refreshState();
  }

  @Override
  protected void onResume() {
    super.onResume();

    removeFlagged();
  }

}
