package com.pelvivel.billing.core;

import com.pelvivel.billing.subscription.Purchase;

/**
 * The screen that owns the billing connection. Product items ask it which plans are owned and
 * hand it the purchase to start.
 */
public interface BillingHost {

    /**
     * Starts the billing flow for the purchase. Returns false when there is nothing to buy.
     */
    boolean launchPurchase(Purchase purchase);

    boolean isYearlyPurchased();

    boolean isQuarterlyPurchased();

    boolean isMonthlyPurchased();
}
