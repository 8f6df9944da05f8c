/*
 * Final class with no fields or methods, so it carries no data.
 */
package app.payment.common.model;

public final class PaymentModel {
}
