/*
 * Generates an auth token and subscribes a push token, each tied to an activity class.
 */
package com.selbevo.sdk.auth.presenter;

public interface AuthPresenter {
    void generateToken(Class<?> activity);

    //subscribe push token
    public void subScribePushToken(String deviceToken, Class<?> activity);
}
