/*
 * Final class with an empty body and no declared members.
 */
package app.payment.wallet;

public final class WalletRecord { }
