/*
 * Single-method callback that receives a message count as a long.
 */
package com.galsavik;

public interface ResultCallback {
    void onResult(long msgCount);
}
