/*
 * Retrofit calls that manage saved payment modes: list them, validate a VPA, add a card or UPI
 * mode, and delete a card. The card and UPI adds post the same AddReqModel to the same path and
 * differ only in what they return.
 */
package com.galsavik.ralnoro.transaction.data.network.api;

import com.galsavik.ralnoro.card.network.responsemodel.AddPaymentModeResponseEntity;
import com.galsavik.ralnoro.card.network.responsemodel.DeleteCardResponseEntity;
import com.galsavik.ralnoro.paymentmodes.data.network.requestmodel.AllPayModeRequestModel;
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.AllPayModeResponseEntity;
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.ValidateVpaResponseEntity;
import com.galsavik.ralnoro.transaction.data.network.requestmodel.AddReqModel;
import com.galsavik.ralnoro.transaction.data.network.requestmodel.DeleteCardRequestModel;
import com.galsavik.ralnoro.transaction.data.network.requestmodel.ValidateVpaRequestModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PaymentModesApi {
    /**
     * Relative path with no leading slash, so it resolves under the base URL's path, unlike the
     * other endpoints here.
     */
    @POST("jfs/ralnoro/v1/stbservice/bill/paymode/get")
    Single<AllPayModeResponseEntity> fetchPaymentModes(@HeaderMap HashMap<String, String> headers, @Body AllPayModeRequestModel allPayModeRequestModel);

    @POST("/jfs/ralnoro/bill/service/paymode/v1/vpa/validate")
    Single<ValidateVpaResponseEntity> validateVpa(@HeaderMap HashMap<String, String> headers, @Body ValidateVpaRequestModel validateVpaRequestModel);

    /**
     * Emits the parsed AddPaymentModeResponseEntity, so callers can read the result of adding a
     * card.
     */
    @POST("/jfs/ralnoro/v1/stbservice/bill/paymode/add")
    Single<AddPaymentModeResponseEntity> addCardPaymentMode(@HeaderMap HashMap<String, String> headers, @Body AddReqModel addReqModel);

    /**
     * Completable discards the response body and signals only completion or an error.
     */
    @POST("/jfs/ralnoro/v1/stbservice/bill/paymode/add")
    Completable addUpiPaymentMode(@HeaderMap HashMap<String, String> headers, @Body AddReqModel addReqModel);

    @HTTP(hasBody = true, method = "DELETE", path = "/jfs/ralnoro/v1/stbservice/bill/paymode/delete")
    Single<DeleteCardResponseEntity> deleteCardDetails(@HeaderMap HashMap<String, String> headers, @Body DeleteCardRequestModel deleteCardRequestModel);
}
