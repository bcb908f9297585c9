/*
 * Lists order states in ordinal order; fromIndex treats any out-of-range integer, such as 3 or -1,
 * as CANCELED.
 */
package com.fenvibex.app.thefutures;

/**
 * The purchase state of an order.
 */
public enum PurchaseState {
	PURCHASED,
	CANCELED,
	REFUNDED;

    public static PurchaseState fromIndex(int orderState) {
        PurchaseState[] values = PurchaseState.values();
        if ((orderState < 0) || (orderState >= values.length)) {
            return CANCELED;
        }
        return values[orderState];
    }
}
