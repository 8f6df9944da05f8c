/*
 * Two-outcome callback: success hands over an untyped Object and failure a JioAdError. With two
 * methods it cannot be a lambda.
 */
package com.galsavik.jioads.common.listeners;

import com.galsavik.jioads.adinterfaces.JioAdError;

public interface AdResultCallback {
    void onSuccess(Object data);
    void onFailure(JioAdError error);
}
