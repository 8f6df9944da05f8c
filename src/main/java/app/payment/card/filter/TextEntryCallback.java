/*
 * Callback interface that hands one entered text value back to its listener.
 */
package app.payment.card.filter;

public interface TextEntryCallback {
    void onTextEntered(String vpaHandler);
}
