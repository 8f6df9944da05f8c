/*
 * Deferred service request, run with a callback id and interval, that returns an int.
 */
package com.melvaRel.GameCloud.resource;

public interface ServiceCall {
    public int invoke(int callbackId, int intervalMs);
};
