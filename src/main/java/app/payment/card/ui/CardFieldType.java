/*
 * Lists the card form's fields; allFields builds a new array of all five constants, in declaration
 * order, on every call.
 */
package app.payment.card.ui;

public enum CardFieldType {
    CARD_NUMBER,
    CARD_HOLDER_NAME,
    EXPIRY_DATE,
    CARD_CVV,
    OTHER;

    public static final CardFieldType[] allFields() {
        return new CardFieldType[]{CARD_NUMBER, CARD_HOLDER_NAME, EXPIRY_DATE, CARD_CVV, OTHER};
    }
}
