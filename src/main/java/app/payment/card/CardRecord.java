package app.payment.card;

/**
 * Empty body: no fields, methods or constructors beyond the default one.
 */
public final class CardRecord { }
