/*
 * Empty unchecked exception type; methods throwing it need not declare it.
 */
package app.payment.error;

public final class PaymentAuthException extends RuntimeException { }
