/*
 * Decodes an HTTP error body into a ResponseError, using the converter Retrofit has registered for
 * that type. An IOException while reading yields a blank ResponseError built by reflection; other
 * exceptions propagate to the caller.
 */
package com.selbevo.api

import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

internal object ErrorUtil {

    fun parseError(response: Response<*>, retrofitClient: RetrofitClient): ResponseError {
        val retrofit = retrofitClient.retrofit!!
        val converter: Converter<okhttp3.ResponseBody, ResponseError> = retrofit
                .responseBodyConverter<ResponseError>(ResponseError::class.java, arrayOfNulls<Annotation>(0))
        var error: ResponseError
        try {
            error = converter.convert(response.errorBody())!!
        } catch (e: IOException) {
            error = ResponseError::class.java.newInstance()
        }

        return error
    }
}
