/*
 * Turns touches on an overlay into d-pad key presses: onTouch maps the tracked finger's position
 * to up, down, left and right bits, tilts the pad image toward that direction, and dispatches a
 * gamepad key event for each bit that changed. attach must run before layout and syncPosition,
 * because both use the overlay; both also refresh padWidth and padHeight, which onTouch divides
 * by.
 */
package com.melbero.cgxlib.inputs.padvirtual;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

/**
 * A virtual d-pad that tilts its image when touched and sends key events to
 * the system.
 */
public final class TiltPad extends BasePad
{
    /**
     * Pad size in pixels, read from the view; onTouch divides touch coordinates by these values to
     * get positions relative to the pad.
     */
    public float padWidth = 0;
    public float padHeight = 0;
    /**
     * Direction bits kept between touch events: 1 is up, 2 is down, 4 is left and 8 is right, and
     * only the low four bits are used.
     */
    public int pressedKeys = 0;
    /**
     * Sits over the pad image and receives its touches, while the image itself only shows the
     * tilt.
     */
    public ImageView overlayView = null;
    
    /**
     * The constructor for the TiltPad class.
     * @param buttonName The name of the pad.
     * @param xPos The initial x position of the pad.
     * @param yPos The initial y position of the pad.
     * @param size The size of the pad.
     */
    public TiltPad(CGXSession session, String buttonName, int xPos, int yPos, 
            float size)
    {
        super(session, buttonName, xPos, yPos);
        // The pad is square and twice the given size in layout units, and the base layout scales
        // it to pixels.
        unitWidth = 2.0f * size;
        unitHeight = unitWidth;
    }
      
    /**
     * Synchronizes the position of the pad with the position of its overlay.
     */
    @Override
    public void syncPosition()
    {
        pixelX = (int)(view.getX());
        pixelY = (int)(view.getY());
        
        // Putting the pivot at the center makes the rotations set in onTouch tilt the image around
        // its middle rather than a corner.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setPivotX(params.width / 2);
        view.setPivotY(params.height / 2);
        
        padWidth = view.getWidth();
        padHeight = view.getHeight();
        
        // Keeps the overlay aligned with the pad, so touches land where the image is drawn.
        overlayView.setX(pixelX);
        overlayView.setY(pixelY);
    }
    
   /**
     * Computes the scaling and translation factors to apply to the pad.
     * @param xScale The horizontal scale factor.
     * @param yScale The vertical scale factor.
     * @param targetWidth The target width to layout the pad.
     * @param targetHeight The target height to layout the pad.
     */
    @Override
    public void layout(float xScale, float yScale, int targetWidth, int targetHeight)
    {
        super.layout(xScale, yScale, targetWidth, targetHeight);
        
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setPivotX(params.width / 2);
        view.setPivotY(params.height / 2);
        
        padWidth = view.getWidth();
        padHeight = view.getHeight();
        
        // The overlay takes the pad's size so it covers exactly the area that tilts.
        params = overlayView.getLayoutParams();
        params.width = (int)padWidth;
        params.height = (int)padHeight;
        overlayView.setLayoutParams(params);
    }
    
    /**
     * Attaches the overlay to the view.
     * @param root The root view.
     * @param visibility The initial visibility of the pad.
     */
    @Override
    public void attach(View root, int visibility)
    {
        super.attach(root, visibility);

        // The image is disabled and not clickable; touches reach this pad through the overlay,
        // which is given this listener below.
        view.setClickable(false);
        view.setEnabled(false);
        overlayView = new ImageView(session.context);
        
        Resources resources = session.context.getResources();
        
        int resourceId = resources.getIdentifier("cgxlib_rlVirtualpadRoot",
            "id", session.context.getPackageName());
        
        RelativeLayout virtualPadLayout = 
            root.findViewById(resourceId);
        virtualPadLayout.addView(overlayView);
        
        // Because the overlay is clickable, its own touch handling claims a gesture even when
        // onTouch returns false, as for a first touch in the dead zone, so later move events still
        // arrive.
        overlayView.setSoundEffectsEnabled(false);
        overlayView.setClickable(true);
        overlayView.bringToFront();
        overlayView.setOnTouchListener(this);
    }
    
    /**
     * Resets the pad.
     */
    @Override
    public void reset()
    {
        // Clears the tracked pointer, the direction bits and the tilt without dispatching key-up
        // events for any keys that were down.
        pointerId = -1;
        pressedKeys = 0;  
        view.setRotationX(0.0f);
        view.setRotationY(0.0f);
    }
    
    /**
     * Handles the touch input.
     * @param v The view.
     * @param event The motion event.
     * @return If the virtual pad handled the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // get the action performed
        int action = event.getActionMasked();
        
        // Only the first finger down is tracked, and later pointers are ignored until an up or
        // cancel frees pointerId.
        if (pointerId == -1 && action == MotionEvent.ACTION_DOWN)
        {
            pointerId = event.getPointerId(event.getActionIndex());
        }
            
        // Rotations start at zero on each event, so an up or cancel lays the image flat.
        int rotationX = 0;          
        int rotationY = 0;
        int oldKeys = 0;
        int curKeys = 0;
        int differentKeys = 0;

        if (pointerId != -1)
        {
            oldKeys = pressedKeys;

            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // When several fingers are down, the pointer's index can differ from its id;
                    // -1 means the pointer is not in this event.
                    int pointerIndex = event.findPointerIndex(pointerId);

                    if (pointerIndex != -1)
                    {
                        // Position relative to the pad center as a fraction of its size, roughly
                        // -0.5 to 0.5 inside the pad; on a 200-pixel-wide pad, a touch at x 180
                        // gives 0.9 - 0.5 = 0.4.
                        float x = event.getX(pointerIndex) / padWidth - 0.5f;
                        float y = event.getY(pointerIndex) / padHeight - 0.5f;

                        // A finger dragged past the pad's edges is capped at ±1 and still counts
                        // as pressed in that direction.
                        if (x > 1.0f)
                        {
                            x = 1.0f;
                        }
                        else if (x < -1.0f)
                        {
                            x = -1.0f;
                        }

                        if (y > 1.0f)
                        {
                            y = 1.0f;
                        }
                        else if (y < -1.0f)
                        {
                            y = -1.0f;
                        }

                        // Clears the four direction bits so that only the current position decides
                        // them.
                        pressedKeys = pressedKeys & 0xfffffff0;

                        // Beyond ±0.2 a direction is pressed, which leaves a dead zone over the
                        // middle 40% of each axis; the 0.4 above sets right (8) and tilts the
                        // image 35 degrees about Y. The else-if keeps left and right from being
                        // set together.
                        if (x > 0.2f)
                        {
                            pressedKeys = pressedKeys | 8;
                            rotationY = 35;
                        }
                        else if (x < -0.2f)
                        {
                            pressedKeys = pressedKeys | 4;
                            rotationY = -35;
                        }

                        // Screen y grows downward, so a positive y sets down (2) with a -35 degree
                        // X rotation, and a negative y sets up (1) with +35.
                        if (y > 0.2f)
                        {
                            pressedKeys = pressedKeys | 2;
                            rotationX = -35;
                        }
                        else if (y < -0.2f)
                        {
                            pressedKeys = pressedKeys | 1;
                            rotationX = 35;
                        }
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Releasing the tracked finger frees the pad and drops all bits, so a key-up
                    // event follows for each direction that was held.
                    pointerId = -1;
                    pressedKeys = 0;
                    break;
            }
            
            curKeys = pressedKeys;

            view.setRotationX(rotationX);
            view.setRotationY(rotationY);
            
            // bits of the keys whose state changed
            differentKeys = curKeys ^ oldKeys;

            // Each set bit of the XOR yields one event: a key-down if the bit is now set, a key-up
            // if it was cleared. Moving from right (8) to up-right (9) gives 1, so only a DPAD_UP
            // key-down is sent.
            if ((differentKeys & 0x0001) != 0)
            {
                long time = SystemClock.uptimeMillis();
            
                KeyEvent event2 = new KeyEvent(
                    time,
                    time,
                    (curKeys & 1) != 0 
                        ? KeyEvent.ACTION_DOWN 
                        : KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_UP,
                    0,
                    0,
                    255,
                    0,
                    0,
                    InputDevice.SOURCE_GAMEPAD);       
                
                session.inputHandler.dispatchKeyEvent(KeyEvent.KEYCODE_DPAD_UP, event2);
            }

            if ((differentKeys & 0x0002) != 0)
            {
                long time = SystemClock.uptimeMillis();
            
                KeyEvent event2 = new KeyEvent(
                    time,
                    time,
                    (curKeys & 2) != 0 
                        ? KeyEvent.ACTION_DOWN 
                        : KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    0,
                    0,
                    255,
                    0,
                    0,
                    InputDevice.SOURCE_GAMEPAD); 

                session.inputHandler.dispatchKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, event2);
            }

            if ((differentKeys & 0x0004) != 0)
            {
                long time = SystemClock.uptimeMillis();
            
                KeyEvent event2 = new KeyEvent(
                    time, 
                    time,
                    (curKeys & 4) != 0 
                        ? KeyEvent.ACTION_DOWN 
                        : KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    0,
                    0,
                    255,
                    0,
                    0,
                    InputDevice.SOURCE_GAMEPAD);

                session.inputHandler.dispatchKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT, event2);
            }

            if ((differentKeys & 0x0008) != 0)
            {
                long time = SystemClock.uptimeMillis();
            
                KeyEvent event2 = new KeyEvent(
                    time, 
                    time,
                    (curKeys & 8) != 0 
                        ? KeyEvent.ACTION_DOWN 
                        : KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    0,
                    0,
                    255,
                    0,
                    0, 
                    InputDevice.SOURCE_GAMEPAD);  

                session.inputHandler.dispatchKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT, event2);
            }
        }
        
        // True only when some direction changed, so a move that keeps the same direction returns
        // false.
        return differentKeys != 0 ? true : false;
    }
}
