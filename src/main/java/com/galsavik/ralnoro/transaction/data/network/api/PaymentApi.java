/*
 * Three Retrofit calls for one transaction: initiate it from a QR request model, process it with
 * an AddReqModel body, and poll its status with a GET that takes arbitrary query parameters. Every
 * call takes headers built by the caller and returns an RxJava Single.
 */
package com.galsavik.ralnoro.transaction.data.network.api;

import com.galsavik.ralnoro.transaction.data.network.requestmodel.AddReqModel;
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.ProcessTransactionResponseEntity;
import com.galsavik.ralnoro.transaction.data.network.requestmodel.QRRequestModel;
import com.galsavik.ralnoro.transaction.data.network.responsemodel.InitiateTransactionResponseEntity;
import com.galsavik.ralnoro.transaction_status.data.network.responsemodel.CheckTransactionStatusResponseEntity;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * API interface related to Payment Operations.
*/
public interface PaymentApi {
    /**
     * The body is the same AddReqModel as PaymentModesApi sends: the AES-encrypted request with its
     * RSA-encrypted key and IV.
     */
    @POST("/cr/v1/ralnoro/stbservice/process-txn")
    Single<ProcessTransactionResponseEntity> processTransaction(@HeaderMap HashMap<String, String> headers, @Body AddReqModel addReqModel);

    /**
     * Posts the QR request model and emits one InitiateTransactionResponseEntity; the headers are
     * supplied on each call rather than fixed here.
     */
    @POST("/cr/v1/ralnoro/stbservice/transaction/initiate")
    Single<InitiateTransactionResponseEntity> initiateTransaction(@HeaderMap HashMap<String, String> headers, @Body QRRequestModel qrRequestModel);

    /**
     * Each map entry becomes a query parameter; for example, key id mapped to 7 appends ?id=7. A
     * null value in the map makes Retrofit throw.
     */
    @GET("/cr/v1/ralnoro/stbservice/transaction")
    Single<CheckTransactionStatusResponseEntity> checkTransactionStatus(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> queryParams);
}
