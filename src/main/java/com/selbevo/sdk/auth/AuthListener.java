/*
 * Callback for token generation, which receives either a success message or a failure message.
 */
package com.selbevo.sdk.auth;

public interface AuthListener {

    public void onGenerateAuthSuccess(String message);

    public void onFailure(String message);
}
