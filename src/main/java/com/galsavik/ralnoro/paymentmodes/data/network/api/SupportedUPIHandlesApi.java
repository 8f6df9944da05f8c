/*
 * Retrofit GET of a static JSON resource that lists UPI apps; the RxJava Single emits one response
 * or an error.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.api;

import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.SupportedUPIAppsResponseEntity;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface SupportedUPIHandlesApi {
    @GET("/resource/upi_demo/upi.json")
    Single<SupportedUPIAppsResponseEntity> fetchSupportedUPI();
}
