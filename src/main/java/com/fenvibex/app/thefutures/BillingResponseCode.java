/*
 * Lists billing response codes in ordinal order; fromIndex maps a raw integer to a code and turns
 * any out-of-range value into RESULT_ERROR.
 */
package com.fenvibex.app.thefutures;

public enum BillingResponseCode {
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;

    /**
     * Converts from the ordinal value to the ResponseCode.
     */
    public static BillingResponseCode fromIndex(int index) {
        BillingResponseCode[] values = BillingResponseCode.values();
        // For example, index 7 or -1 both give RESULT_ERROR.
        if ((index < 0) || (index >= values.length)) {
            return RESULT_ERROR;
        }
        return values[index];
    }
}
