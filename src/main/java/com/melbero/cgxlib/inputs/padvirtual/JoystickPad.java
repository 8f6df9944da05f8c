package com.melbero.cgxlib.inputs.padvirtual;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

/**
 * The JoystickPad class handles the analog stick controls of the virtual pad.
 */
public final class JoystickPad extends BasePad
{
    public PointF direction = null;
    public float scaleX = 0;
    public float scaleY = 0;
    public float knobOffsetX = 0;
    public float knobOffsetY = 0;
    public Matrix matrix = null;
    public int centerX = 0;
    public int centerY = 0;
    public int radius = 0;
    public float knobX = 0;
    public float knobY = 0;
    public ImageView knobView = null;    
    public PointerState pointerState = null;
    
    /**
     * The constructor for the joystick pad.
     * @param session The instance of the current session.
     * @param buttonName The name of the pad.
     * @param xPos The initial x position of the pad.
     * @param yPos The initial y position of the pad.
     * @param size The size of the pad.
     * @param pointerState The pointer state used to send motion events.
     */
    public JoystickPad(CGXSession session, String buttonName, int xPos, int yPos, 
            float size, PointerState pointerState)
    {
        super(session, buttonName, xPos, yPos);
        this.pointerState = pointerState;
        // The stick area is two units square, twice the side of a PressAnimPad.
        unitWidth = 2.0f * size;
        unitHeight = unitWidth;
        direction = new PointF();
        matrix = new Matrix();
    }
    
    /**
     * Synchronizes the position of the pad with the position of its knob.
     */
    @Override
    public void syncPosition()
    {
        // Uses knobX and knobY from layout, so layout must run first. The knob stays centred on
        // the pad wherever the pad has been moved.
        pixelX = (int)(view.getX());
        pixelY = (int)(view.getY());
        knobView.setX(pixelX + knobX);
        knobView.setY(pixelY + knobY);        
    }
    
    /**
     * Computes the scaling and translation factors to apply to the pad and its 
     * analog stick.
     * @param xScale The horizontal scale factor.
     * @param yScale The vertical scale factor.
     * @param targetWidth The target width to layout the pad.
     * @param targetHeight The target height to layout the pad.
     */
    @Override
    public void layout(float xScale, float yScale, int targetWidth, int targetHeight)
    {   
        super.layout(xScale, yScale, targetWidth, targetHeight);
        
        // The size is truncated to whole pixels before halving: unitWidth 2 and xScale 100.6 give
        // (int)201.2 = 201, then 100.
        centerX = (int)(unitWidth * xScale) / 2;
        centerY = (int)(unitHeight * yScale) / 2;
        // The smaller half keeps the travel circle inside a pad that is not square.
        radius = Math.min(centerX, centerY);
        
        // This centres the image that moveKnob shrinks to 75%: with centerX 100 the pad is 200 px
        // and the image 150 px, leaving 25 px on each side.
        knobOffsetX = (int)(centerX * 0.25f);
        knobOffsetY = (int)(centerY * 0.25f);
        
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        
        // Base scale from the drawable's intrinsic pixels to the laid-out size. moveKnob
        // multiplies it by 0.75.
        scaleX = unitWidth * xScale / view.getDrawable().getIntrinsicWidth();
        scaleY = unitHeight * yScale / view.getDrawable().getIntrinsicHeight();
        
        // Centres a knob half a unit wide: unitWidth 2 and xScale 100 give (200 - 50) / 2 = 75.
        knobX = (unitWidth * xScale - 0.5f * xScale) / 2.0f;
        knobY = (unitHeight * yScale - 0.5f * yScale) / 2.0f;
        
        // The knob is anchored top-left so the setX and setY calls in syncPosition are offsets
        // from the layout's corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            (int)(xScale * 0.5f), 
            (int)(yScale * 0.5f));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        knobView.setLayoutParams(params);       
    }
    
    /**
     * Sets the visibility of the pad and its knob.
     * @param value The new value of the visibility.
     */
    @Override
    public void setVisibility(int value)
    {
        view.setVisibility(value);
        knobView.setVisibility(value);
    }
    
    /**
     * Attaches the knob to the view.
     * @param root The root view.
     * @param visibility The initial visibility.
     */
    @Override
    public void attach(View root, int visibility)
    {
        // knobView must exist before super.attach, which calls the overridden setVisibility that
        // also touches knobView.
        knobView = new ImageView(session.context);
        super.attach(root, visibility);
        
        // prepare the knob and the joystick pad
        Resources resources = session.context.getResources();
        String packageName = session.context.getPackageName();
        
        int resourceId = resources.getIdentifier("cgxlib_virtualpad_pad_lr_back", 
            "drawable", packageName);
        
        Drawable drawable = resources.getDrawable(resourceId);
        
        knobView.setScaleType(ImageView.ScaleType.FIT_XY);
        knobView.setImageDrawable(drawable);
        
        resourceId = resources.getIdentifier("cgxlib_rlVirtualpadRoot",
            "id", packageName);
        
        RelativeLayout virtualPadLayout = 
            root.findViewById(resourceId);
        virtualPadLayout.addView(knobView);
        
        // Keeps the pad image above the knob that was just added to the layout.
        view.bringToFront();
    }
    
    /**
     * Resets the pad.
     */
    @Override
    public void reset()
    {
        // Only the view and direction are reset here. The axis values in pointerState keep what
        // the last touch wrote.
        pointerId = -1;
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        direction.set(0.0f, 0.0f);
    }
    
    /**
     * Updates the direction from a touch position and moves the pad image
     * accordingly.
     * @param x The x coordinate of the touch.
     * @param y The y coordinate of the touch.
     */
    public void moveKnob(float x, float y)
    {
        // Touch coordinates are relative to the pad view; these lines make them relative to its
        // centre.
        x -= centerX;
        y -= centerY;

        float distance = (float)Math.sqrt(x * x + y * y);

        // Clamps to the circle: radius 100 and an offset of (200, 0) give factor 2 and (100, 0),
        // so direction ends as (1, 0). A radius of 0 before layout gives non-finite values.
        if (distance > radius)
        {
            float factor = distance / radius;

            x /= factor;
            y /= factor;
        }

        x /= radius;
        y /= radius;

        direction.set(x, y);
        
        // MATRIX is needed for setImageMatrix to take effect. reset and onTouch switch back to
        // FIT_XY.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        matrix.reset();
        matrix.postScale(0.75f * scaleX, 0.75f * scaleY);
        // The image moves at most a quarter of the centre distance. Direction (1, 0) with centerX
        // 100 shifts it from 25 to 50 px, so its 150 px edge meets the pad edge at 200.
        matrix.postTranslate(knobOffsetX + 0.25f * centerX * x, 
                knobOffsetY + 0.25f * centerY * y);
        view.setImageMatrix(matrix);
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
        boolean handled = false;
        
        // get the action performed
        int action = event.getActionMasked();
              
        // Only an idle pad claims a first finger. For ACTION_DOWN that pointer is always at index
        // 0.
        if (pointerId == -1 && action == MotionEvent.ACTION_DOWN)
        {
            pointerId = event.getPointerId(0);
            moveKnob(event.getX(0), event.getY(0));
            handled = true;
        }
        else
        {
            // Later events are matched by id because indices shift as other fingers go down and
            // up.
            int pointerIndex = event.findPointerIndex(pointerId);
                       
            if (pointerIndex != -1)
            {   
                int activeIndex = event.getActionIndex();
                
                // && binds tighter than ||, so lifting a finger releases the pad only when the
                // lifted pointer is ours, while ACTION_CANCEL always releases it.
                if ((action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_POINTER_UP) &&
                    pointerIndex == activeIndex
                    || action == MotionEvent.ACTION_CANCEL)
                {
                    pointerId = -1;
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    direction.set(0.0f, 0.0f);
                    handled = true;
                }
                else if (action == MotionEvent.ACTION_MOVE)
                {   
                    moveKnob(event.getX(pointerIndex), 
                        event.getY(pointerIndex)); 
                    
                    handled = true;
                }
            }
        }
        
        if (handled)
        {
            // Tags come from buttonKeyCodes: -3 (PadR) writes Z and RZ, and -2 (PadL) writes X and
            // Y. The event carries every axis held in pointerState.
            int tag = (Integer)view.getTag();
            
            if (tag == -3)
            {
                pointerState.coords[0].setAxisValue(
                    MotionEvent.AXIS_Z, direction.x);
                pointerState.coords[0].setAxisValue(
                    MotionEvent.AXIS_RZ, direction.y);
            }
            else if (tag == -2)
            {
                pointerState.coords[0].setAxisValue(
                    MotionEvent.AXIS_X, direction.x);
                pointerState.coords[0].setAxisValue(
                    MotionEvent.AXIS_Y, direction.y);
            }
            
            // Sends one joystick move event with the single pointer from pointerState, device id
            // 255 and source SOURCE_JOYSTICK.
            MotionEvent motionEvent = MotionEvent.obtain(
                0,
                0,
                MotionEvent.ACTION_MOVE,
                1,
                pointerState.properties,
                pointerState.coords,
                0,
                0,
                0.0f,
                0.0f,
                255,
                0,
                InputDevice.SOURCE_JOYSTICK,
                0);

            session.inputHandler.dispatchJoystickEvent(motionEvent, session.audiocount,
                session.frameCount);

            // The event is recycled right after handling, so the handler must not keep it.
            motionEvent.recycle();
        }
        
        return handled;        
    }
}
