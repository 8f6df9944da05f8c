/*
 * Single static string slot, empty at first, shared by every reader and writer.
 */
package app.payment.core;

public final class PendingText {
    public static final PendingText INSTANCE = new PendingText();
    public static String value = "";
}
