/*
 * Draws one arrow-shaped control at the edge of the virtual pad. The arrow tilts in 3D as a finger
 * slides along it, and the slide becomes a 0 to 1 trigger axis sent in a synthetic joystick event.
 * The constructor fixes the orientation flags. attach() puts a second ImageView above the disabled
 * base view to receive touches. layout() and syncPosition() size and place both views, then call
 * updateImageTransform() to orient the bitmap and set rotation pivots. onTouch() follows a single
 * pointer, updateRotation() turns its position into progress and tilt, and each handled event
 * writes progress into the shared pointerState and dispatches it.
 */
package com.melbero.cgxlib.inputs.padvirtual;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

///////////////////////////////////////////////////////////////////////////////////////////////////
/// class RotatingPadView
///////////////////////////////////////////////////////////////////////////////////////////////////
/// Used to render and interact with a rotating arrow button on edge of Virtual Pad.
///////////////////////////////////////////////////////////////////////////////////////////////////
public final class RotatingPadView extends BasePad
{ // class RotatingPadView
  public RotatingPadView(CGXSession sessionRef, String pStr, int xPos, int yPos,
                         float halfWidthIn, int orientationIn, PointerState pointerStateIn)
  {
    super(sessionRef, pStr, xPos, yPos);

    // Orientation codes, as labelled in updateImageTransform: -1 is down, 0 is left, 1 is up and 2
    // is right. Left and up start inverted with the pivot at the far end; up and down are
    // vertical.
    pointerState = pointerStateIn;
    orientation = orientationIn;

    if ((orientation == 0) || (orientation == 1))
      inverted = true;
    else
      inverted = false;

    if ((orientation == 0) || (orientation == 1))
      pivotAtEnd = true;
    else
      pivotAtEnd = false;

    if ((orientation == -1) || (orientation == 1))
      vertical = true;
    else
      vertical = false;

    // A button name whose third character is 'r' in any case swaps both the direction and the
    // pivot end. The name must have at least three characters, or charAt throws.
    if (buttonName.toLowerCase().charAt(2) == 'r')
    {
      inverted = !inverted;
      pivotAtEnd = !pivotAtEnd;
    }

    // The control is twice the half width long and one half width thick, so halfWidthIn 0.5 gives
    // a 1.0 by 0.5 unit box.
    unitWidth = halfWidthIn * 2.0f;
    unitHeight = halfWidthIn * 1.0f;

    // The same matrix is reused and overwritten by setRectToRect on every transform update.
    imageMatrix = new Matrix(); // create identity matrix
  } // class RotatingPadView :: constructor

  /////////////////////////////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////
  @Override
  public void syncPosition()
  {
    // The overlay copies the base view's position because touch coordinates are read relative to
    // the overlay and must line up with the drawn arrow.
    pixelX = (int)view.getX();
    pixelY = (int)view.getY();

    // position of foreground image should exactly match container
    overlayImage.setX(pixelX);
    overlayImage.setY(pixelY);

    updateImageTransform();
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  /// layout()
  /////////////////////////////////////////////////////////////////////////
  /// Convert relative units into absolute pixels and update positions of view and overlay
  @Override
  public void layout(float scaleX, float scaleY, int defaultViewGroupHeightPixels, int numVisibleSideButtons)
  {
    super.layout(scaleX, scaleY, defaultViewGroupHeightPixels, numVisibleSideButtons);

    // Pixel size is units times scale, so unitWidth 1.0 at scaleX 200 gives widthPx 200.
    widthPx = (int)(unitWidth*scaleX);
    heightPx = (int)(unitHeight*scaleY);

    // we configure drawn bitmap in view via rotation and positioning of bitmap in container

    // Scale
    ViewGroup.LayoutParams llp = view.getLayoutParams();
    // The original width and height are saved before a vertical control swaps them.
    int layoutParamsWidth = llp.width;
    int layoutParamsHeight = llp.height;
    if (!vertical)
    {
      // The intrinsic size of the drawable, used later as the source rectangle for setRectToRect.
      imageBounds = new RectF(0.0f, 0.0f, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
    }
    else
    {
      // rotate 90
      imageBounds = new RectF(0.0f, 0.0f, view.getDrawable().getIntrinsicHeight(), view.getDrawable().getIntrinsicWidth());
      // A vertical arrow is the horizontal bitmap turned 90 degrees, so both the box and the
      // source bounds swap width and height.
      llp.width = layoutParamsHeight;
      llp.height = layoutParamsWidth;
      view.setLayoutParams(llp);
    }

    // The overlay gets the same LayoutParams object, so it always has the same size as the base
    // view.
    overlayImage.setLayoutParams(llp);
    updateImageTransform();
  } // class RotatingPadView :: layout

  /////////////////////////////////////////////////////////////////////////////////////////////////
  /// attach()
  /////////////////////////////////////////////////////////////////////////
  /// Attach view and an overlay ImageView to parent and configure
  @Override
  public void attach(View v, int defaultViewGroupHeightPixels)
  {
    // attach must run before layout or syncPosition, because both of those use overlayImage, which
    // is created here.
    super.attach(v, defaultViewGroupHeightPixels);

    // The base view is disabled so that only the overlay takes part in touch handling.
    view.setClickable(false);
    view.setEnabled(false);

    overlayImage = new ImageView(session.context);
    // The container is looked up by resource name in the host package and must exist in the
    // inflated layout.
    RelativeLayout container = v.findViewById(session.context.getResources().getIdentifier(
      "cgxlib_rlVirtualpadRoot", "id", session.context.getPackageName()));
    container.addView(overlayImage);

    overlayImage.setSoundEffectsEnabled(false);
    overlayImage.setClickable(true);
    // bringToFront keeps the overlay above the base view so it wins hit testing, and touches on it
    // reach onTouch.
    overlayImage.bringToFront();
    overlayImage.setOnTouchListener(this);
  } // class RotatingPadView :: attach

  /////////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void reset()
  {
    // This clears the pointer and the tilt but dispatches nothing, so the trigger axis in
    // pointerState keeps its last value until the next handled touch.
    pointerId = -1; // none
    progress = 0.0f;
    view.setRotationX(0.0f);
    view.setRotationY(0.0f);
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  public void updateRotation(MotionEvent e, int pointerIndex)
  {
    // Position along the long axis as a fraction of widthPx. For example, x 50 on a 200 px control
    // gives 0.25.
    float positionInControl;
    if (vertical)
      positionInControl = e.getY(pointerIndex) / widthPx;
    else
      positionInControl = e.getX(pointerIndex) / widthPx;

    // clamp
    if (positionInControl > 1.0f)
      positionInControl = 1.0f;
    else if (positionInControl < 0.0f)
      positionInControl = 0.0f;

    // invert
    if (inverted)
      positionInControl = 1.0f - positionInControl;

    // With inversion, 0.25 becomes 0.75, so a horizontal inverted arrow gets rotationY of -1 × 40
    // × 0.75 = -30 degrees. Non-inverted, 0.25 gives +10 degrees. Tilt is capped at 40 degrees.
    progress = positionInControl;

    // apply transformation to view
    if (vertical)
      view.setRotationX((inverted ? 1.0f : -1.0f)*40.0f*positionInControl);
    else
      view.setRotationY((inverted ? -1.0f : 1.0f)*40.0f*positionInControl);
  } // class RotatingPadView :: updateRotation

  /////////////////////////////////////////////////////////////////////////////////////////////////
  public void updateImageTransform()
  {
    // This reads the LayoutParams as left by layout(). For orientations -1, 1 and 2 it also needs
    // imageBounds, which layout() sets.
    ViewGroup.LayoutParams llp = view.getLayoutParams();

    // Reset (just in case)

    view.setScaleType(ImageView.ScaleType.MATRIX);
    overlayImage.setScaleType(ImageView.ScaleType.MATRIX);

    switch (orientation)
    {
      case -1: // down
        // The objective here is to transform the bitmap instead of the view.
        imageMatrix.setRectToRect(imageBounds, new RectF(0.0f, 0.0f, llp.width, llp.height), Matrix.ScaleToFit.END);
        imageMatrix.postRotate(-90.0f);
        imageMatrix.postTranslate(0, llp.height);
        view.setImageMatrix(imageMatrix);
        overlayImage.setImageMatrix(imageMatrix);
        // Vertical arrows tilt with rotationX, so only pivotY chooses the hinge edge.
        if (pivotAtEnd)
        {
          view.setPivotY(llp.height);
          overlayImage.setPivotY(llp.height);
        }
        else
        {
          view.setPivotY(0.0f);
          overlayImage.setPivotY(0.0f);
        }
        view.setPivotX(0.0f);
        overlayImage.setPivotX(0.0f);
        break;
      case 1: // up
        imageMatrix.setRectToRect(imageBounds, new RectF(0.0f, 0.0f, llp.width, llp.height), Matrix.ScaleToFit.END);
        // A +90 degree turn maps (x, y) to (-y, x), which places the image left of the box, so it
        // is shifted right by the box width.
        imageMatrix.postRotate(90.0f);
        imageMatrix.postTranslate(llp.width, 0.0f);
        view.setImageMatrix(imageMatrix);
        overlayImage.setImageMatrix(imageMatrix);
        if (pivotAtEnd)
        {
          view.setPivotY(llp.height);
          overlayImage.setPivotY(llp.height);
        }
        else
        {
          view.setPivotY(0.0f);
          overlayImage.setPivotY(0.0f);
        }
        view.setPivotX(0.0f);
        overlayImage.setPivotX(0.0f);
        break;
      case 2: // right
        imageMatrix.setRectToRect(imageBounds, new RectF(0.0f, 0.0f, llp.width, llp.height), Matrix.ScaleToFit.END);
        // A 180 degree turn maps (x, y) to (-x, -y), so the image is shifted back by both the
        // width and the height.
        imageMatrix.postRotate(180.0f);
        imageMatrix.postTranslate(llp.width, llp.height);
        view.setImageMatrix(imageMatrix);
        overlayImage.setImageMatrix(imageMatrix);
        if (pivotAtEnd)
        {
          view.setPivotX(llp.width);
          overlayImage.setPivotX(llp.width);
        }
        else
        {
          view.setPivotX(0.0f);
          overlayImage.setPivotX(0.0f);
        }
        view.setPivotY(0.0f);
        overlayImage.setPivotY(0.0f);
        break;
      case 0: // left
      default:
        // Left, and any unknown code, draws the bitmap unrotated and stretched to the box. Only
        // the pivot is set, on X because horizontal arrows tilt with rotationY.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (pivotAtEnd)
        {
          view.setPivotX(llp.width);
          overlayImage.setPivotX(llp.width);
        }
        else
        {
          view.setPivotX(0.0f);
          overlayImage.setPivotX(0.0f);
        }
        view.setPivotY(0.0f);
        overlayImage.setPivotY(0.0f);
        break;
    }
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  /// onTouch()
  /////////////////////////////////////////////////////////////////////////
  @Override
  public boolean onTouch(View v, MotionEvent e)
  {
    boolean handled = false;
    int actionMasked = e.getActionMasked();

    // A new press is captured only when no pointer is tracked. ACTION_DOWN has a single pointer,
    // so index 0 is used.
    if ((pointerId == -1) && (actionMasked == MotionEvent.ACTION_DOWN))
    {
      pointerId = e.getPointerId(0);
      updateRotation(e, 0);
      handled = true;
    }
    else
    {
      // Other fingers are ignored. If the tracked pointer is not in this event, findPointerIndex
      // returns -1 and nothing is handled.
      int pointerIndex = e.findPointerIndex(pointerId);
      if (pointerIndex != -1)
      {
        int actionPointerIndex = e.getActionIndex();
        // The gesture ends only when the tracked pointer itself lifts, or when the whole gesture
        // is cancelled.
        if ((((actionMasked == MotionEvent.ACTION_UP) || (actionMasked == MotionEvent.ACTION_POINTER_UP)) && (pointerIndex == actionPointerIndex)) || (actionMasked == MotionEvent.ACTION_CANCEL))
        {
          pointerId = -1; // none
          progress = 0.0f;

          view.setRotationX(0.0f);
          view.setRotationY(0.0f);

          handled = true;
        }
        else if (actionMasked == MotionEvent.ACTION_MOVE)
        {
          updateRotation(e, pointerIndex);
          handled = true;
        }
      }
    }

    if (handled)
    {
      // The base view's tag must hold an Integer, otherwise the cast fails. Code -5 drives the
      // right trigger and -4 the left trigger. Any other code still dispatches the current
      // pointerState unchanged.
      int code = ((Integer)view.getTag()).intValue();
      if (code == -5)
        pointerState.coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, progress);
      else if (code == -4)
        pointerState.coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, progress);

      // A one-pointer ACTION_MOVE event from a joystick source, built from the shared pointer
      // properties and coords. It is recycled once dispatch returns.
      MotionEvent me = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, pointerState.properties, pointerState.coords, 0, 0, 0.0f, 0.0f, 0xFF, 0,
        InputDevice.SOURCE_JOYSTICK, 0);
      session.inputHandler.dispatchJoystickEvent(me, session.audiocount, session.frameCount);
      me.recycle();
    } // if handled

    // Returning false for events not handled here leaves them unconsumed.
    return handled;
  } // class RotatingPadView :: onTouch

  /////////////////////////////////////////////////////////////////////////////////////////////////
  public int widthPx = 0, heightPx = 0;
  /**
   * Trigger amount, from 0 at rest to 1 when fully slid.
   */
  public float progress = 0.0f;
  /**
   * Supplied by the caller. Only coords[0] is written here, on a trigger axis.
   */
  public PointerState pointerState = null;
  public boolean inverted = false, pivotAtEnd = false, vertical = false;
  public RectF imageBounds = null;
  public Matrix imageMatrix = null;
  public ImageView overlayImage = null;
  /**
   * Fixed at construction, and selects the transform branch and the flags.
   */
  public final int orientation;
} // class RotatingPadView
