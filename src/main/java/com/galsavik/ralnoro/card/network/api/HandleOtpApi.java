package com.galsavik.ralnoro.card.network.api;

import com.galsavik.ralnoro.card.network.requestmodel.HandleOtpRequestModel;
import com.galsavik.ralnoro.card.network.responsemodel.HandleOtpResponseEntity;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The bank OTP form: submit, resend or cancel, as the request's requestType says. */
public interface HandleOtpApi {
    @POST("/cr/v1/ralnoro/stbservice/otp")
    Single<HandleOtpResponseEntity> handleOtp(@HeaderMap HashMap<String, String> headers, @Body HandleOtpRequestModel handleOtpRequestModel);
}
