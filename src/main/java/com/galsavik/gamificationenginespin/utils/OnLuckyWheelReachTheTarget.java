/*
 * One callback with no arguments and no result, so a lambda or method reference can implement it.
 */
package com.galsavik.gamificationenginespin.utils;

public interface OnLuckyWheelReachTheTarget {
    void onTargetReached();
}
