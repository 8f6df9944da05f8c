/*
 * Callback interface for companion change, render, close and error. Only the error callback
 * carries data, a message string, and with four methods it cannot be a lambda.
 */
package com.galsavik.jioads.adinterfaces;

public interface JioCompanionListener {

    public void onCompanionChange();

    public void onCompanionRender();

    public void onCompanionClose();

    public void onCompanionError(String msg);
}
