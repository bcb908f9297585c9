package com.fenvibex.app.thefutures;

/**
 * Constants for billing requests.
 */
public final class BillingConstants {
    /**
     * A parameter to indicate an unset (non-initialized) value.
     */
    public static long UNSET = -1;
}
