/*
 * Holds a process-wide switch that is read before the video player enters picture-in-picture.
 */
package com.tellabex.video;

public class Constants {

    public static boolean pipEnabled = false;
}
