// Stand-in for Google Play Billing 3.x's SkuDetails (the library is not served here). Only the
// stand-in BillingClient creates these: the title and description come from the SKU id, and the
// price is always "$0.99".
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
        this.title = titleFromSku(sku);
        this.description = this.title + " (placeholder; no purchase is possible)";
        this.price = "$0.99";
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    /** "remove_ads_yearly" gives "Remove Ads Yearly". */
    private static String titleFromSku(String sku) {
        if (sku == null || sku.isEmpty()) {
            return "";
        }
        StringBuilder title = new StringBuilder();
        for (String word : sku.split("[_.\\-]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }
}
