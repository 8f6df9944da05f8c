package com.melbero.cgxlib.inputs.padvirtual;

import android.view.MotionEvent;

/**
 * The PointerState class describes the state of a pointer for sending motion
 * events.
 */
public final class PointerState
{
    public final MotionEvent.PointerProperties[] properties = 
        new MotionEvent.PointerProperties[1];
    public final MotionEvent.PointerCoords[] coords;
    
    /**
     * The constructor for the PointerState class.
     */
    public PointerState()
    {        
        // A single pointer with id 0, matching the pointer count of 1 in JoystickPad's events.
        properties[0] = new MotionEvent.PointerProperties();
        properties[0].id = 0;

        coords = new MotionEvent.PointerCoords[1];
        coords[0] = new MotionEvent.PointerCoords();
        // Every axis starts at zero, so axes not yet written are sent as centred.
        coords[0].setAxisValue(MotionEvent.AXIS_X, 0.0f);
        coords[0].setAxisValue(MotionEvent.AXIS_Y, 0.0f);
        coords[0].setAxisValue(MotionEvent.AXIS_Z, 0.0f);
        coords[0].setAxisValue(MotionEvent.AXIS_RZ, 0.0f);
        coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, 0.0f);
        coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, 0.0f);
    }
}
