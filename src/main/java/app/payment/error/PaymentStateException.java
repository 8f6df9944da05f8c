/*
 * Empty unchecked exception with no message or cause set by constructors.
 */
package app.payment.error;

public final class PaymentStateException extends RuntimeException { }
