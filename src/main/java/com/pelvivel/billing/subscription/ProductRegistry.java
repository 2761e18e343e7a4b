/*
 * Routes each purchase to the handler registered under its SKU; the map is built once with the
 * monthly, quarterly and yearly handlers. bind and purchase require the SKU to be one of those
 * three keys: for any other SKU, get returns null and the call throws NullPointerException.
 */
package com.pelvivel.billing.subscription;

import com.pelvivel.billing.core.BillingHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductRegistry {
    private final Map<String, ProductType> productsBySku = new HashMap<>();

    public ProductRegistry(BillingHost billingHost) {
        productsBySku.put(MonthlyRemoveAdsItem.MONTHLY_SKU, new MonthlyRemoveAdsItem(billingHost));
        productsBySku.put(QuarterlyRemoveAdsItem.QUARTERLY_SKU, new QuarterlyRemoveAdsItem(billingHost));
        productsBySku.put(YearlyRemoveAdsItem.YEARLY_SKU, new YearlyRemoveAdsItem(billingHost));
    }


    /**
     * Collects the keys whose handler reports the given type; since all three return "subs",
     * findSkus("subs") yields all three keys, in HashMap order.
     */
    private List<String> findSkus(String skuType) {
        List<String> list = new ArrayList<>();
        for (String next : productsBySku.keySet()) {
            if (productsBySku.get(next).getSkuType().equals(skuType)) {
                list.add(next);
            }
        }
        return list;
    }


    public final void bind(Purchase purchase, PurchaseViewHolder holder) {
        productsBySku.get(purchase.getSku()).bindView(purchase, holder);
    }

    public final void purchase(Purchase purchase) {
        productsBySku.get(purchase.getSku()).purchase(purchase);
    }
}
