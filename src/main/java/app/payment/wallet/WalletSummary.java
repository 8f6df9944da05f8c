/*
 * Empty final class that cannot be subclassed and holds no state.
 */
package app.payment.wallet;

public final class WalletSummary { }
