/*
 * Callback contract for status updates, a settable millisecond timeout, and loading state.
 */
package app.payment.callback;

public interface PaymentTimer {
    void onStatusUpdate(boolean allow, String displayText);
    long getTimeoutMillis();
    void setTimeoutMillis(long millis);
    void setLoading(boolean loading);
}
