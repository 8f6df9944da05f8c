/*
 * Prepares and submits a payment transaction. Calling processTransaction first builds a
 * pipe-separated checksum input, chosen by which payment fields are set, wraps it in a
 * CheckSumDataModel and writes its paKey onto the model passed in. Only then does the returned
 * Single fetch access-token details, check the token and subscription id, send the model through
 * the repository and map the reply to a presentation response.
 */
package app.transaction.process

import app.authentication.usecase.AuthenticationUseCase
import app.payment.core.CheckSumDataModel
import app.payment.core.SecurePreferences
import app.payment.data.repository.ProcessTransactionRepository
import app.transaction.model.ProcessTransactionDModel
import app.transaction.presentation.mapper.ProcessTransactionViewModelMapper
import com.google.gson.Gson
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.Single

internal class ProcessTransactionInteractor(
    private val gson: Gson,
    private val processTransactionRepository: ProcessTransactionRepository,
    private val authenticationUseCase: AuthenticationUseCase,
    private val processTransactionViewModelMapper: ProcessTransactionViewModelMapper,
    appPreferenceHelper: SecurePreferences
) {

    fun processTransaction(
        processTransactionDModel: ProcessTransactionDModel
    ): Single<ProcessTransactionResponse> {
        // Checksum input depends on the payment type: vault UPI, vault card, UPI or card.
        val paKey = when {
            // A non-empty vaultId takes precedence over card or UPI fields. The CVV segment is
            // added only when ccVV is set, so an empty ccVV gives
            // requestId|txnId|timestamp|vaultId|paymentMode. Each branch calls
            // generateUniqueRequestId, so the first segment is new on every call.
            !processTransactionDModel.vaultId.isNullOrEmpty() -> {
                when {
                    processTransactionDModel.ccVV.isNullOrEmpty() ->
                        CheckSumDataModel(
                            ByteArray(0),
                            "${NetworkUtils.generateUniqueRequestId()}|${processTransactionDModel.txnId}|${processTransactionDModel.timestamp}|${processTransactionDModel.vaultId}|${processTransactionDModel.paymentMode}",
                            ""
                        )
                    else ->
                        CheckSumDataModel(
                            ByteArray(0),
                            "${NetworkUtils.generateUniqueRequestId()}|${processTransactionDModel.txnId}|${processTransactionDModel.timestamp}|${processTransactionDModel.vaultId}|${processTransactionDModel.ccVV}|${processTransactionDModel.paymentMode}",
                            ""
                        )
                }
            }

            // Without a vault id, a missing card number selects the UPI form, which uses vpa and
            // amount. Otherwise the card form uses the number, CVV, expiry and schema.
            processTransactionDModel.cardNumber.isNullOrEmpty() ->
                CheckSumDataModel(
                    ByteArray(0),
                    "${NetworkUtils.generateUniqueRequestId()}|${processTransactionDModel.txnId}|${processTransactionDModel.timestamp}|${processTransactionDModel.vpa}|${processTransactionDModel.amount}",
                    ""
                )

            else -> CheckSumDataModel(
                ByteArray(0),
                "${NetworkUtils.generateUniqueRequestId()}|${processTransactionDModel.txnId}|${processTransactionDModel.timestamp}|${processTransactionDModel.cardNumber}|${processTransactionDModel.ccVV}|${processTransactionDModel.expiryMon}|${processTransactionDModel.expiryYear}|${processTransactionDModel.paymentSchema}",
                ""
            )
        }

        // This runs eagerly at call time, not on subscription. It mutates the caller's model, so
        // the model handed to the repository carries the checksum.
        processTransactionDModel.serverChecksum = paKey.paKey

        return authenticationUseCase.fetchAccessTokenDetails().flatMap { authenticationDataModel ->

            val token: String = authenticationDataModel.accessToken
            val subscriptionId = authenticationUseCase.getSubscriptionId()

            // A null subscription id passes this check, and only an empty one or an empty token
            // fails it. The exception thrown inside flatMap ends the Single with an error, and the
            // repository is not called.
            if (token.isEmpty() || subscriptionId?.isEmpty() == true) {
                throw Exception("Access token or subscription id is not available.")
            }
            processTransactionRepository.processTransaction(
                token,
                processTransactionDModel
            ).map {
                processTransactionViewModelMapper.mapToPresentationModel(it)
            }
        }
    }
}
