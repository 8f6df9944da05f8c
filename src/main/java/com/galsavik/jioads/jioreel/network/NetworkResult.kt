/*
 * The value passed to network callbacks: response text on success, otherwise a code and message.
 */
package com.galsavik.jioads.jioreel.network

sealed class NetworkResult {
    class Success(val body: String?) : NetworkResult()
    class Failure(val code: String?, val message: String?) : NetworkResult()
}
