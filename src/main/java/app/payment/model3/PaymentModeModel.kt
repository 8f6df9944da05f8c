/*
 * Holds the details of one payment choice, such as card fields, VPA, order and transaction ids,
 * amount and callback URL, as a mutable record that can be built from defaults alone.
 */
package app.payment.model3

/**
 * Omitted arguments take defaults: most strings are empty, custName is "Temp", amount is "1.0",
 * and serverChecksum and paymentSchema are null. timeStamp reads the clock on each construction,
 * while copy() keeps the source's timeStamp.
 */
data class PaymentModeModel(var paymentMode: String = "", var expiryMon: String = "",
                            var expiryYear: String = "",
                            var cardNumber: String = "",
                            var cardHolderName: String = "",
                            var cardType: String = "",
                            var cardName: String = "",
                            var ccVV: String = "",
                            var vpaId: String = "",
                            var custName: String = "Temp",
                            var isDefault: String = "",
                            var vaultId: String = "",
                            var serverChecksum: String? = null,
                            var timeStamp: String = System.currentTimeMillis().toString(),
                            var channelId: String = "",
                            var orderId: String = "",
                            var paymentSchema: String? = null,
                            var txnId: String = "",
                            var amount: String? = "1.0",
                            var callbackUrl: String = "")
