package com.galsavik.jioads.network;

import java.util.Map;

public interface NetworkTaskListener {
    void onSuccess(String response, Map<String, String> headers);
    /**
     * The code is an int and the exception is an untyped Object, so cast with care.
     */
    void onError(int errorCode, Object responseException);
}
