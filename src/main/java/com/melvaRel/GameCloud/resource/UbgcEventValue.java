/*
 * Integer event kinds passed as broadcast's event argument. The five STOPPED_* values cancel play
 * and set service state 1, the reconnect pair toggles the idle-kickout timer, and
 * PERFORMANCE_DETECT marks ServiceStopTimer ready.
 */
package com.melvaRel.GameCloud.resource;

public class UbgcEventValue {
    public static final int STOPPED_NORMALLY = 0;
    public static final int STOPPED_MAINTENANCE = 1;
    public static final int NET_RECONNECT = 2;
    public static final int NET_RECONNECT_SUCCESS = 3;
    public static final int STOPPED_NET_QUALITY_LOW = 4;
    public static final int STOPPED_DISCONNECTED = 5;
    public static final int STOPPED_SERVICECODE = 6;
    public static final int UI_DISPLAYED = 7;
    public static final int PERFORMANCE_DETECT = 8;
    public static final int COMMAND_RESULT = 9;
}
