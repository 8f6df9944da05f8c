package app.payment.sdk.sku.domain.usecase

import android.content.Context
import app.authentication.mapper.DeviceInfoMapper
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import app.payment.core.DeviceInfo2
import app.payment.core.RechargeConfig
import app.payment.core.SecurePreferences
import app.ui.sku.model.SkuDetails
import com.galsavik.ralnoro.sku.data.network.api.SkuListApi
import com.galsavik.ralnoro.sku.data.network.requestmodel.SkuListRequestModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the calling app's SKU list and returns the SKU being bought; its purchaseType decides
 * between a one-time payment and a subscription ("SUBO").
 */
class SkuUseCase(
    private val context: Context,
    private val authenticationUseCase: AuthenticationUseCase,
    private val securePreferences: SecurePreferences
) {
    private val skuListApi = ApiServiceFactory.getInstance().createService(context, SkuListApi::class.java)

    fun fetchSkuDataDirect(pgName: String, skuId: Int): Single<SkuDetails> {
        val headers = hashMapOf(
            "authorization" to "Bearer ${authenticationUseCase.getAccessTokenForPaymentAuth()}",
            "x-api-key" to "YOUR_API_KEY"
        )
        val request = SkuListRequestModel(
            RechargeConfig.rechargeType,
            DeviceInfoMapper().mapFromEntity(DeviceInfo2.createRequest(context))
        )
        return skuListApi.fetchSkuList(headers, request)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val sku = response.skuDetails?.firstOrNull { it.skuId == skuId }
                    ?: throw NoSuchElementException("SKU $skuId is not offered")
                SkuDetails(sku.amount ?: "", sku.purchaseType ?: "", sku.skuDescription ?: "", sku.skuTitle ?: "")
            }
    }
}
