/*
 * Turns Android mouse MotionEvents into Entry.m_player.mouseInput calls. Each call carries the
 * source id, an action string, a display or flag value, integer coordinates and a button mask.
 * onMouseLeft scales absolute coordinates from the device view to the remote resolution and stores
 * them in lastX/lastY, which sendRightClick and the wheel handlers reuse as the pointer position.
 * onMouseRelative forwards raw event coordinates and passes mouseFlags where the others pass
 * displayId. Callers configure everything through public static fields before events arrive.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

public class MouseInput {

    private static final String logTag = "d";

    /**
     * Each mask is a single bit, so masks can be combined with OR; left plus extended would be
     * 0x41.
     */
    public static int buttonReleaseMask = 0x00;
    public static int leftButtonMask = 0x01;
    public static int rightButtonMask = 0x02;
    public static int middleButtonMask = 0x04;
    public static int backButtonMask = 0x08;
    public static int wheelDownMask = 0x10;
    public static int wheelUpMask = 0x20;
    // held with a button for the extended (0xE0) press action of Entry.customMouseEvent
    public static int extendedButtonMask = 0x40;
    /**
     * onMouseRelative passes this in the argument where the other handlers pass displayId.
     */
    public static int mouseFlags = 0xC0;
    public static int displayId = 0;
    private static int sourceId = 0;

    /**
     * Scaling uses remote over device per axis. With the defaults the ratio is 1; a 1920x1080
     * device view against a 1280x720 remote maps (960, 540) to (640, 360).
     */
    public static float deviceWidth = 1280;
    public static float deviceHeight = 720;
    public static float remoteWidth = 1280;
    public static float remoteHeight = 720;
    /**
     * Only onMouseLeft updates these. Right clicks and wheel events are sent at the last
     * left-button position, which is (0, 0) until one arrives.
     */
    private static float lastX = 0;
    private static float lastY = 0;

    /**
     * Only onMouseLeft checks this; the other handlers send regardless.
     */
    public static boolean mouseDisabled = false;
    public static boolean mouseEnabled = true;

    /**
     * Only ACTION_DOWN and ACTION_UP produce output. Other actions are logged and ignored.
     */
    public static void sendRightClick(int action) {
        DebugLog.i(logTag, "MouseRight action = " + action + ", x = " + lastX + ", y = " + lastY);

        if (Entry.m_player != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                Entry.m_player.mouseInput(sourceId, "0x02", displayId, (int) (lastX), (int) (lastY), rightButtonMask);
            }
            else if (action == MotionEvent.ACTION_UP) {
                Entry.m_player.mouseInput(sourceId, "0x00", displayId, (int) (lastX), (int) (lastY), buttonReleaseMask);
            }
        }
    }

    public static void setSourceId(int sourceId) {
        MouseInput.sourceId = sourceId;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void onMouseLeft(MotionEvent event) {

        // The pointer at the action index is scaled into remote coordinates before it is stored
        // and sent.
        float x = event.getX(event.getActionIndex()) * (remoteWidth / deviceWidth);
        float y = event.getY(event.getActionIndex()) * (remoteHeight / deviceHeight);

        lastX = x;
        lastY = y;

        DebugLog.i(logTag, "MouseLeft action = " + event.getAction() + ", x = " + x + ", y = " + y);

        if (Entry.m_player != null && !mouseDisabled) {
            // Moves while pressed are sent as button-down with the left mask, so a drag repeats
            // the press at each new position.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE
                    || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                Entry.m_player.mouseInput(sourceId, "0x01", displayId, (int) (x), (int) (y), leftButtonMask);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_POINTER_UP
                    || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                // Hover moves share this release code, so pointer motion with no button held is
                // sent as a release at the new position.
                Entry.m_player.mouseInput(sourceId, "0x00", displayId, (int) (x), (int) (y), buttonReleaseMask);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void onMouseRelative(MotionEvent event) {
        // Raw coordinates: they are not scaled and not stored in lastX/lastY.
        float x = event.getX();
        float y = event.getY();

        DebugLog.i(logTag, "MouseRelative action = " + event.getAction() + ", x = " + x + ", y = " + y);

        if (Entry.m_player != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                Entry.m_player.mouseInput(sourceId, "0x01", mouseFlags, (int) (x), (int) (y), leftButtonMask);
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_POINTER_UP || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                // ACTION_MOVE is grouped with the release cases here, unlike in onMouseLeft, so
                // relative motion is sent with no button held.
                Entry.m_player.mouseInput(sourceId, "0x00", mouseFlags, (int) (x), (int) (y), buttonReleaseMask);
            }
            else if (event.getAction() == MotionEvent.ACTION_SCROLL) {

                // A negative vertical axis value selects wheel-up; zero or positive selects
                // wheel-down. Both are sent at lastX/lastY, not at this event's coordinates.
                if ( event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                    Entry.m_player.mouseInput(sourceId, "0x0B", mouseFlags, (int) (lastX), (int) (lastY), wheelUpMask);
                }
                else {
                    Entry.m_player.mouseInput(sourceId, "0x0A", mouseFlags, (int) (lastX), (int) (lastY), wheelDownMask);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void onMouseScroll(MotionEvent event) {
        DebugLog.i(logTag, "MouseScroll action = " + event.getAction() + ", x = " + lastX + ", y = " + lastY);

        // Same wheel mapping as onMouseRelative, but addressed with displayId instead of
        // mouseFlags.
        if (Entry.m_player != null && event.getAction() == MotionEvent.ACTION_SCROLL) {
            if ( event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                Entry.m_player.mouseInput(sourceId, "0x0B", displayId, (int) (lastX), (int) (lastY), wheelUpMask);
            }
            else {
                Entry.m_player.mouseInput(sourceId, "0x0A", displayId, (int) (lastX), (int) (lastY), wheelDownMask);
            }
        }
    }

}
