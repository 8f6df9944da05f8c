/*
 * Holds the result of initiating a transaction, which the repository returns as a Single<QrData>;
 * only transactionId, upiTransactionExpiryTime, message and txnAMount are non-nullable.
 */
package app.transaction.model2

data class QrData(
    val qrString: String?,
    val transactionId: String,
    val upiTransactionExpiryTime: Long,
    val pgName: String?,
    val checksum: String?,
    val mid: String?,
    val clientId: String?,
    val serverTimeStamp: String?,
    val message: String,
    val internalApp: Boolean?,
    val htmlData: String?,
    val upiIntentLink: String?,
    val saavnOrderId: String?,
    val txnAMount: String
)
