/*
 * Looks up a transaction's status by order id, first making sure an access token is available, and
 * returns the result as a presentation TransactionResponse. A stored token is used directly.
 * Otherwise a token is fetched and the status request is chained onto it. Both branches map the
 * result through TransactionStatusMapper.
 */
package ralnoro.transactionstatus.usecase

import android.content.Context
import android.text.TextUtils

import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse

import io.reactivex.Single
import io.reactivex.SingleSource

import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel
import app.authentication.usecase.AuthenticationUseCase
import app.status.data.TransactionStatusRepository
import ralnoro.transactionstatus.mapper.TransactionStatusMapper
import ralnoro.transactionstatus.model.TransactionStatusModel

class TransactionStatusInteractor(
    context: Context,
    private val transactionStatusMapper: TransactionStatusMapper,
    private val authenticationUseCase: AuthenticationUseCase,
    private val transactionStatusRepository: TransactionStatusRepository
) {
    fun checkTransactionStatus(orderId: String): Single<TransactionResponse> {
        // TextUtils.isEmpty treats both null and "" as missing, so either one sends the call down
        // the fetch branch.
        val accessToken = authenticationUseCase.getAccessTokenForPaymentAuth()
        // Without a stored token, fetch one first and then query the status
        return if (TextUtils.isEmpty(accessToken))
            // If the token fetch fails, the error reaches the returned Single and the status
            // request is never made.
            authenticationUseCase.fetchAccessTokenDetails()
                .flatMap { checkTransactionStatusWithAuth(orderId, it) }
        else
            transactionStatusRepository.fetchTransactionStatus(
                accessToken,
                orderId
            ).map {
                mapToPresentationModel(it)
            }
    }

    private fun checkTransactionStatusWithAuth(
        orderId: String,
        it: AuthModel
    ): SingleSource<TransactionResponse> =
        transactionStatusRepository.fetchTransactionStatus(
            it.accessToken,
            orderId
        ).map {
            mapToPresentationModel(it)
        }

    private fun mapToPresentationModel(it: TransactionStatusModel): TransactionResponse =
        transactionStatusMapper.mapToPresentationModel(it)

}
