/*
 * Callback contract for an asynchronous request, delivering a JSONArray result, an error object,
 * or a finished notice.
 */
package com.galsavik.gamificationengine.utils;

import com.galsavik.gamificationengine.modal.ErrorCallbackResponse;

import org.json.JSONArray;

/**
 * Callback interface for Getting Response
 */
public interface GECallbackInterface {
    void onDataReceived(JSONArray jsonArray);

    void onError(ErrorCallbackResponse error);

    void onFinished();
}
