/*
 * Seven constants; ordinal() follows declaration order, starting at zero with Visa.
 */
package app.payment.model;

public enum CardType {
    Visa, MasterCard, RuPay, AmEx, Maestro, Diners, Unknown
}
