/*
 * Callback with one method for a boolean result and one for a message string.
 */
package app.payment.core;

public interface SettingsCallback {
    void onBooleanResult(boolean isValid);
    void onStringResult(String message);
}
