package com.melbero.cgxlib.inputs.padvirtual;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

/**
 * The BasePad class represents a base class for classes regrouping common
 * functionnalities between different types of buttons.
 */
public abstract class BasePad implements View.OnTouchListener
{   
    /**
     * These maps are static, so all pads share one instance of each.
     */
    public static final ButtonTypeMap buttonTypes = new ButtonTypeMap();
    public static final ButtonKeyCodeMap buttonKeyCodes = 
        new ButtonKeyCodeMap();
    
    public String buttonName = null;
    public int xPos = 0;
    public int yPos = 0;
    public int pixelX = 0;
    public int pixelY = 0;
    public ImageView view = null;
    public float unitWidth = 0;
    public float unitHeight = 0;
    /**
     * -1 means no finger holds the pad.
     */
    public int pointerId = -1;
    public CGXSession session = null;
    
    /**
     * The constructor for the BasePad class.
     * @param session The instance of the current session.
     * @param buttonName The name of the base virtual button.
     * @param xPos The initial x position of the pad.
     * @param yPos The initial y position of the pad.
     */
    public BasePad(CGXSession session, String buttonName, int xPos, int yPos)
    {
        this.buttonName = buttonName;
        this.xPos = xPos;
        this.yPos = yPos;
        this.session = session;
    }
    
    /**
     * Synchronizes the position of the pad.
     */
    public abstract void syncPosition();
    
    /**
     * Computes the scaling and translation factors to apply to the pad.
     * @param xScale The horizontal scale factor.
     * @param yScale The vertical scale factor.
     * @param targetWidth The target width to layout the pad.
     * @param targetHeight The target height to layout the pad.
     */
    public void layout(float xScale, float yScale, int targetWidth, int targetHeight)
    {
        // If either coordinate is 0xFFFF, the position from the layout file is kept and only the
        // size changes.
        if (xPos != 0xFFFF && yPos != 0xFFFF)
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int)(unitWidth * xScale), 
                (int)(unitHeight * yScale));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            view.setLayoutParams(params);

            // Negative positions count from the right or bottom edge: xScale 10, xPos -20 and
            // targetWidth 1080 give 1080 - 200 = 880.
            pixelX = (int)(xScale * xPos);

            if (pixelX < 0)
            {
                pixelX = targetWidth + pixelX;
            }

            pixelY = (int)(yScale * yPos);

            if (pixelY < 0)
            {   
                pixelY = targetHeight + pixelY;
            }

            view.setX(pixelX);
            view.setY(pixelY);
        }
        else
        {
            float newWidth = xScale * unitWidth;
            float newHeight = yScale * unitHeight;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int)newWidth;
            params.height = (int)newHeight;
            view.setLayoutParams(params);
        }
               
        // FIT_XY stretches the image to the new size. JoystickPad and PressAnimPad switch to
        // MATRIX while held.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    
    /**
     * Sets the visibility of the pad.
     * @param value The new value of the visibility.
     */
    public void setVisibility(int value)
    {
        view.setVisibility(value);
    }
    
    /**
     * Attaches the pad to the root view.
     * @param root The root view.
     * @param visible The initial visibility of the pad.
     */
    public void attach(View root, int visible)
    {
        Resources resources = session.context.getResources();
        String packageName = session.context.getPackageName();
        
        // For BtA the view id is cgxlib_ivBtA.
        int resourceId = resources.getIdentifier("cgxlib_iv" + buttonName, 
            "id", packageName);
        
        view = root.findViewById(resourceId);
        // The name must be in buttonKeyCodes, because the pads unbox this tag in onTouch and a
        // null tag throws there.
        view.setTag(buttonKeyCodes.get(buttonName));
        view.setOnTouchListener(this);
        // This calls the overridable setVisibility, so subclasses must create their extra views
        // before calling this method.
        setVisibility(visible);
    }
    
    /**
     * Resets the button.
     */
    public abstract void reset();
}
