/*
 * Receives the subscription SKU details requested by SkuLoadingSetupListener. It wraps each one in
 * a list item, keeps the yearly plan on the activity for the bottom button, and then fills the
 * activity's list. Every call, even one with a null list, ends by refreshing the VIP views,
 * handing the items to the adapter and hiding the loading indicator.
 */
package com.base.subs;

import android.content.res.Resources;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quaroza.baselib.ContextHolder;
import com.velmetor.cleaner.R;
import com.pelvivel.billing.ui.SpacingDecoration;
import com.pelvivel.billing.subscription.Purchase;

import java.util.List;

final class SkuDetailsLoadedListener implements SkuDetailsResponseListener {
    final SkuLoadingSetupListener parent;
    /**
     * Raw list created fresh by SkuLoadingSetupListener for each successful setup; items are
     * appended here and the same list is then given to the adapter.
     */
    final List resultList;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Log.d(SubscribeV3Activity.logTag, "onSkuDetailsResponse " + billingResult.getDebugMessage());
        if (list != null) {
            for (SkuDetails skuDetails : list) {
                // Null entries are skipped, so the item count can be smaller than the number of
                // details returned.
                if (skuDetails != null) {
                    Log.d(SubscribeV3Activity.logTag, "skuDetailsList, details: " + skuDetails.getSku());
                    resultList.add(new Purchase(skuDetails, "subs"));
                    // Only the yearly SKU is stored on the activity, because PurchaseClickListener
                    // buys exactly that plan.
                    if ("remove_ads_yearly".equals(skuDetails.getSku())) {
                        parent.activity.yearlySku = skuDetails;
                    }
                }
            }
        }

        // A missing adapter marks the first response. Without this check, a later response would
        // add another SpacingDecoration, and the gaps would stack.
        if (parent.activity.skuList.getAdapter() == null) {
            parent.activity.skuList.setAdapter(parent.activity.skuAdapter);
            Resources resources = ContextHolder.getContext().getResources();
            parent.activity.skuList.addItemDecoration(new SpacingDecoration(parent.activity.skuAdapter, (int)resources.getDimension(R.dimen.header_gap), (int)resources.getDimension(R.dimen.row_gap)));
            parent.activity.skuList.setLayoutManager(new LinearLayoutManager(ContextHolder.getContext()));
        }

        parent.activity.refreshVipViews();
        parent.activity.skuAdapter.setItems(resultList);
        parent.activity.setLoading(false);
    }

    SkuDetailsLoadedListener(SkuLoadingSetupListener parent, List resultList) {
        this.parent = parent;
        this.resultList = resultList;
    }
}
