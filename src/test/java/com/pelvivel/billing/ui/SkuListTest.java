package com.pelvivel.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelvivel.billing.core.BillingHost;
import com.pelvivel.billing.subscription.Purchase;
import com.pelvivel.billing.subscription.PurchaseListAdapter;
import com.pelvivel.billing.subscription.PurchaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkuListTest {

    /** Answers from the billing client's owned purchases, as SubscribeV3Activity does. */
    static final class Host implements BillingHost {
        final List<String> ownedSkus = new ArrayList<>();
        final List<Purchase> launched = new ArrayList<>();

        Host(BillingClient client) {
            for (com.android.billingclient.api.Purchase owned
                    : client.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList()) {
                ownedSkus.add(owned.getSku());
            }
        }

        @Override
        public boolean launchPurchase(Purchase purchase) {
            launched.add(purchase);
            return true;
        }

        @Override
        public boolean isYearlyPurchased() {
            return ownedSkus.contains("remove_ads_yearly");
        }

        @Override
        public boolean isQuarterlyPurchased() {
            return ownedSkus.contains("remove_ads_quarterly");
        }

        @Override
        public boolean isMonthlyPurchased() {
            return ownedSkus.contains("remove_ads_monthly");
        }
    }

    @Test
    public void rowsShowEachSkuAndAClickBuysThatSku() {
        Context context = RuntimeEnvironment.getApplication();
        BillingClient client = BillingClient.newBuilder(context).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        final List<Purchase> purchases = new ArrayList<>();
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList("remove_ads_monthly", "remove_ads_quarterly", "remove_ads_yearly"))
                .setType("subs").build();
        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                for (SkuDetails details : list) {
                    purchases.add(new Purchase(details, "subs"));
                }
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Host host = new Host(client);

        SkuAdapter skuAdapter = new SkuAdapter();
        skuAdapter.setController(new PurchaseListAdapter(skuAdapter, host));
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(skuAdapter);
        list.addItemDecoration(new SpacingDecoration(skuAdapter, 16, 8));
        list.setLayoutManager(new LinearLayoutManager(context));
        skuAdapter.setItems(purchases);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, purchases.size());
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            // Row 0 is the header.
            PurchaseViewHolder row = (PurchaseViewHolder) list.findViewHolderForAdapterPosition(i + 1);
            assertEquals(purchase.getTitle(), row.titleView.getText().toString());
            assertEquals(purchase.getPrice(), row.priceView.getText().toString());
            assertEquals(purchase.getDescription(), row.descriptionView.getText().toString());
            assertEquals("Subscribe", row.actionButton.getText().toString());

            row.actionButton.performClick();
            assertSame(purchase, host.launched.get(host.launched.size() - 1));
        }
        assertEquals(3, host.launched.size());
    }
}
