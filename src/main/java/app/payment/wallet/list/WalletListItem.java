/*
 * Wallet list item class that declares no fields or methods.
 */
package app.payment.wallet.list;

public final class WalletListItem {
}
