/*
 * Static session fields shared process-wide. currencyCode and statusMessage start empty, and the
 * other fields, including the boxed retryCount, start null.
 */
package app.payment.core;

public final class SessionConfig {
    public static String currencyCode = "";
    public static final SessionConfig INSTANCE = new SessionConfig();
    public static String orderId;
    public static String transactionId;
    public static String payerVpa;
    public static Integer retryCount;
    public static String statusMessage = "";
    public static String errorCode;
}
