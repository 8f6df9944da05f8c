package com.melbero.cgxlib.inputs.padvirtual;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

/**
 * The PressAnimPad class represents a pad that scale down when it is pressed
 * down. The PressAnimPad sends key events to the system.
 */
public final class PressAnimPad extends BasePad
{
    public ValueAnimator pressAnimator = null;
    public float scaleX = 0;
    public float scaleY = 0;
    public float halfShadowWidth = 0;
    public float halfShadowHeight = 0;
    public float halfPadWidth = 0;
    public float halfPadHeight = 0;
    public ImageView shadowView = null;
    public Matrix matrix = null;
        
    /**
     * The constructor for the PressAnimPad class. It calls the base
     * constructor to initialize its members.
     * @param buttonName The name of the pad.
     * @param xPos The initial x position of the pad.
     * @param yPos The initial y position of the pad.
     * @param size The size of the pad.
     */
    public PressAnimPad(CGXSession session, String buttonName, int xPos, int yPos, 
        float size)
    {
        super(session, buttonName, xPos, yPos);
        // The pad is one unit square, half the side of a JoystickPad or TiltPad.
        this.unitWidth = 1.0f * size;
        this.unitHeight = unitWidth;
        matrix = new Matrix();
    }
    
    /**
     * Synchronizes the pad with its shadow.
     */
    @Override
    public void syncPosition()
    {
        pixelX = (int)(view.getX());
        pixelY = (int)(view.getY());
        
        shadowView.setX(pixelX);
        shadowView.setY(pixelY);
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
        
        halfPadWidth = unitWidth * xScale / 2.0f;
        halfPadHeight = unitHeight * yScale / 2.0f;
        
        Drawable drawable = view.getDrawable();
         
        // This is integer division, so an intrinsic width of 65 gives 32.
        halfShadowWidth = drawable.getIntrinsicWidth() / 2;
        halfShadowHeight = drawable.getIntrinsicHeight() / 2;
        
        // This scale fits the pad's own drawable to the laid-out size; the animation subtracts
        // from it.
        scaleX = halfPadWidth / halfShadowWidth;
        scaleY = halfPadHeight / halfShadowHeight;
    
        int width = (int)(unitWidth * xScale);
        int height = (int)(unitHeight * yScale);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        // The shadow takes the pad's full size and position and is anchored top-left like the pad.
        shadowView.setLayoutParams(params);        
        
        shadowView.setX(view.getX());
        shadowView.setY(view.getY());
        
        // The pad sits over the shadow, so the shadow shows around the pad as it shrinks.
        view.bringToFront();
        
        // A new animator is built on every layout. It is null until the first layout, so onTouch
        // and reset need layout to have run.
        pressAnimator = ValueAnimator.ofFloat(0.0f, 0.3f);
        
        pressAnimator.setDuration(300);
        pressAnimator.addUpdateListener(new ShadowScaleListener(this));
        pressAnimator.addListener(new ScaleResetListener(this));
    }
    
    /**
     * Sets the visibility of the pad and the shadow.
     * @param value The new value of the visibility.
     */
    @Override
    public void setVisibility(int value)
    {
        view.setVisibility(value);
        shadowView.setVisibility(value);
    }
    
    /**
     * Attaches the shadow to the view.
     * @param root The root view.
     * @param visibility The initial visibility.
     */
    @Override
    public void attach(View root, int visibility)
    {
        // shadowView must exist before super.attach, which calls the overridden setVisibility that
        // also touches shadowView.
        shadowView = new ImageView(session.context);
        super.attach(root, visibility);
        
        // prepare the shadow and buttons
        Resources resources = session.context.getResources();
        String packageName = session.context.getPackageName();
        
        // the result is not used
        buttonName.toLowerCase().charAt(2);

        int resourceId = resources.getIdentifier("cgxlib_virtualpad_shadow",
            "drawable", packageName);
        
        Drawable drawable = resources.getDrawable(resourceId);
        
        shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
        shadowView.setImageDrawable(drawable);
               
        resourceId = resources.getIdentifier("cgxlib_rlVirtualpadRoot",
            "id", packageName);
        
        RelativeLayout virtualPadLayout = 
            root.findViewById(resourceId);
        virtualPadLayout.addView(shadowView);
    }
    
    /**
     * Resets the pad.
     */
    @Override
    public void reset()
    {
        pointerId = -1;
        // cancel reaches ScaleResetListener only while the animator runs. Setting FIT_XY here also
        // covers an idle pad.
        pressAnimator.cancel();
        view.setScaleType(ImageView.ScaleType.FIT_XY);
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
        // action is always set before it is used, because the event below is sent only when
        // handled is true.
        int action = -1;
        
        boolean handled = false;
        
        // get the action performed
        int actionCode = event.getActionMasked();
        
        if (pointerId == -1)
        {
            if (actionCode == MotionEvent.ACTION_DOWN)
            {
                pointerId = event.getPointerId(0);
                // MATRIX lets the image matrix set by ShadowScaleListener take effect.
                view.setScaleType(ImageView.ScaleType.MATRIX);
                pressAnimator.start();
                handled = true;
                action = KeyEvent.ACTION_DOWN; 
            }
        }
        else
        {
            // Uses the pointer this event acts on, so another finger lifting does not release the
            // pad. && binds tighter than ||, so ACTION_CANCEL always releases it.
            int pointerIndex = event.getActionIndex();
            int activePointerId = event.getPointerId(pointerIndex);
            
            if (pointerId == activePointerId && 
                (actionCode == MotionEvent.ACTION_UP || 
                actionCode == MotionEvent.ACTION_POINTER_UP) ||
                actionCode == MotionEvent.ACTION_CANCEL)
            {
                pointerId = -1;
                pressAnimator.cancel();
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                handled = true;
                action = KeyEvent.ACTION_UP;
            }
        }
        
        if (handled)
        {
            Integer tag = (Integer)view.getTag();
            
            // Positive tags are Android key codes, sent as gamepad key events with device id 255.
            // For other tags the handler receives the negated value as the key code and a KeyEvent
            // built with the tag itself. BtEnter's tag -66 gives key code 66 and an event code of
            // -66.
            if (tag > 0)
            {
                long time = SystemClock.uptimeMillis();
                int keyCode = tag.intValue();

                KeyEvent keyEvent = new KeyEvent(
                    time,
                    time,
                    action,
                    keyCode,
                    0,
                    0,
                    255,
                    0,
                    0,
                    InputDevice.SOURCE_GAMEPAD);
                
                session.inputHandler.dispatchKeyEvent(keyCode, keyEvent);
            }
            else
            {
                int keyCode = -tag.intValue();
                KeyEvent keyEvent = new KeyEvent(action, tag.intValue());
                session.inputHandler.dispatchKeyEvent(keyCode, keyEvent);
            }
        }
        
        return handled;
    }
}
