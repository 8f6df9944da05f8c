package app.payment.data.mapper

/** Handed to InitiateTransactionRepository, which builds its QRRequestModel itself. */
class WalletRequestMapper

/** Handed to InitiateTransactionRepository, which builds its QrData itself. */
class InitiateTransactionResponseMapper
