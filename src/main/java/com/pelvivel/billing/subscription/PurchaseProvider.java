/*
 * Supplies the Purchase at an adapter position; PurchaseListAdapter ignores a click whose position
 * yields null.
 */
package com.pelvivel.billing.subscription;

public interface PurchaseProvider {
    Purchase getPurchaseAt(int position);
}
