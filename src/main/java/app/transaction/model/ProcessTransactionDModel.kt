/*
 * Carries every field of one transaction request, from card and UPI details to checksum, timestamp
 * and subscription flag.
 */
package app.transaction.model

/**
 * Nothing has a default, so all twenty arguments are required; ids, mode, callback and flags are
 * fixed non-null, while card, VPA, amount, checksum and code are nullable vars.
 */
data class ProcessTransactionDModel(
    val callBackUrl: String,
    var cardNumber: String?,
    var cardType: String?,
    var ccVV: String?,
    var cardHolderName: String,
    var expiryMon: String?,
    var expiryYear: String?,
    val orderId: String,
    val paymentMode: String,
    var paymentSchema: String?,
    val saveCard: String,
    val txnId: String,
    var vpa: String?,
    var amount: String?,
    var serverChecksum: String?,
    val timestamp: String,
    val vaultId:String?,
    val enableSubscription: String,
    var code: String?,
    val paymentModeSelected:String
)
