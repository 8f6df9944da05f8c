/*
 * Empty RuntimeException subclass, so callers are not forced to catch it.
 */
package app.payment.error;

public final class PaymentConfigException extends RuntimeException { }
