/*
 * Callback for an API call's outcome: either data or a ResponseError, each reported with its
 * request code and response code.
 */
package com.selbevo.api;

import org.json.JSONException;

public interface OnApiResponseListener<T> {

    void onResponseComplete(T data, int requestCode, int responseCode) throws JSONException;

    void onResponseError(ResponseError error, int requestCode, int responseCode);

}
