/*
 * Builds the VIP screen with its preference reads answered by ProtectSideProvider, then lays out
 * its SKU list so every row exists. Each of the three rows is checked against the Purchase at its
 * position before its button is clicked. The test then counts purchase launches in the log and
 * checks that the screen still offers purchase and that the VIP flag stays false.
 */
package com.pelvivel.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.preference.ProtectSideProvider;
import com.base.subs.SubscribeV3Activity;
import com.base.subs.SubscriptionStatus;
import com.pelvivel.billing.subscription.Purchase;
import com.pelvivel.billing.subscription.PurchaseViewHolder;
import com.velmetor.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The VIP screen lists the SKUs it asks the billing client for; a row's button starts that SKU's
 * purchase flow, which the stand-in client ends unpaid. Its preference reads are answered by
 * ProtectSideProvider, as this JVM is the main process.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuListTest {

    @Test
    public void theScreenListsEachSkuAndAPurchaseClickStaysUnpaid() {
        // The provider is registered before the activity is built, so the activity's first
        // preference reads already reach it.
        ProtectSideProvider.register();
        SubscribeV3Activity screen = Robolectric.buildActivity(SubscribeV3Activity.class).setup().get();
        // Idling runs the work that setup left queued on the main looper before the list and the
        // loading view are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.sku_list);
        // A fixed 1080 by 1920 layout binds the rows, so findViewHolderForAdapterPosition returns
        // a holder for each SKU.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        SkuAdapter adapter = (SkuAdapter) list.getAdapter();

        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
        String[] skus = {"remove_ads_monthly", "remove_ads_quarterly", "remove_ads_yearly"};
        // Row 0 is the header, the last one the footer.
        assertEquals(skus.length + 2, adapter.getItemCount());
        for (int i = 0; i < skus.length; i++) {
            // Adapter positions are shifted by one for the header: SKU 0 is at position 1 and SKU
            // 2 at position 3.
            Purchase purchase = adapter.getPurchaseAt(i + 1);
            assertEquals(skus[i], purchase.getSku());
            PurchaseViewHolder row = (PurchaseViewHolder) list.findViewHolderForAdapterPosition(i + 1);
            assertEquals(purchase.getTitle(), row.titleView.getText().toString());
            assertEquals(purchase.getPrice(), row.priceView.getText().toString());
            assertEquals(purchase.getDescription(), row.descriptionView.getText().toString());
            assertEquals("Subscribe", row.actionButton.getText().toString());

            row.actionButton.performClick();
            // Each click's work is idled through before the next row is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        int launched = 0;
        // Each launch logs one success message under the activity's tag, so three clicks must give
        // three messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SubscribeV3Activity")) {
            if (item.msg.equals("Launching purchase dialog success")) {
                launched++;
            }
        }
        assertEquals(skus.length, launched);
        // The purchase ends unpaid: the VIP flag is false, the title is the get-now one, and the
        // bottom buttons are still shown.
        assertFalse(SubscriptionStatus.getVipCache());
        assertEquals(screen.getString(R.string.vip_title_getnow),
                ((TextView) screen.findViewById(R.id.tv_vip_center_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_button_layout).getVisibility());
    }
}
