/*
 * Wallet model class with no members, so it holds no data.
 */
package app.payment.wallet.model;

public final class WalletModel {

}
