/*
 * Seven constants; SUCCESS has ordinal zero and TXN_FAILURE has six.
 */
package app.payment.model;

public enum PaymentStatus {
    SUCCESS, TIMED_OUT, FAILED, PENDING, CANCELLED, ERROR, TXN_FAILURE
}
