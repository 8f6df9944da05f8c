/*
 * Lets the user pinch-zoom, double-tap-zoom and drag a separate layer view, passed in through
 * setLayer. Touches are only handled while scaling is enabled. Each touch goes to a pinch detector
 * and a double-tap detector, then onTouchEvent tracks the finger count and pans the layer by how
 * far the touch midpoint has moved. The scale factor, pivot and last midpoint are fields shared by
 * the listeners, dragLayer and applyScale. The scale is clamped to 1–5 and set on the layer as
 * scaleX/scaleY about the pivot. setLayer has to be called before any touch or double tap, because
 * those paths use the layer directly.
 */
package com.melvaRel.GameCloud.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.utils.AbstractScreen;

public class GestureFrameLayout extends FrameLayout {
	private static String logTag = GestureFrameLayout.class.getSimpleName();

	private FrameLayout mLayer;
	private final float SCALE_MAX = 5.0f;
	private final float SCALE_MIN = 1.0f;
	private final int ANIMATION_DURATION = 200;
	private final float DOUBLE_TAP_SCALE = 2.0f;

	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;
	private float mScaleFactor  = 1.0f;
	private boolean mScaleEnabled = false;
	private Context mContext;

	/**
	 * These defaults are replaced in the constructor by the display's longer and shorter side.
	 * dragLayer uses the long side as the horizontal pan limit and the short side as the vertical
	 * one.
	 */
	private int mLongSide = 1920;
	private int mShortSide = 1080;

	/**
	 * Starts at 1 because ACTION_DOWN is not counted. Only the pointer-down and pointer-up cases
	 * change it.
	 */
	private int mFingerCount = 1;

	/**
	 * Pivot in the layer's unscaled coordinates, written by onScaleBegin and by a zoom-in double
	 * tap.
	 */
	private float mPivotX = 0.0f;
	private float mPivotY = 0.0f;

	/**
	 * Previous touch midpoint. A value of 0 means there is no previous sample, so dragLayer makes
	 * no move.
	 */
	private float mLastTouchX = 0.0f;
	private float mLastTouchY = 0.0f;

	public GestureFrameLayout(Context context) {
		super(context);
		DebugLog.i(logTag, "GestureFrameLayout() : init");
		mContext = context;
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		mGestureDetector = new GestureDetector(context, new DoubleTapListener());
		// Without this, onDraw would not run, and onDraw is where the scale is reapplied on each
		// draw.
		this.setWillNotDraw(false);
		AbstractScreen screen = AbstractScreen.getNewGameScreen();
		mLongSide = Math.max(screen.getDisplayWidth(), screen.getDisplayHeight());
		mShortSide = Math.min(screen.getDisplayWidth(), screen.getDisplayHeight());
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The detector reports a ratio per event, so the factor accumulates: 1.5 then 0.8
			// gives 1.2. applyScale then clamps it.
			mScaleFactor *= detector.getScaleFactor();
			applyScale();
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Converts the focus into layer coordinates. For example, a focus of 600 with the
			// layer at -200 and scale 2 gives a pivot of (600 + 200) / 2 = 400.
			mPivotX = (detector.getFocusX() - getDragCoordinateX()) / mScaleFactor;
			mPivotY = (detector.getFocusY() - getDragCoordinateY()) / mScaleFactor;
			return super.onScaleBegin(detector);
		}
	}

	static String getLogTag() {
		return logTag;
	}

	private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {

			float targetScale = DOUBLE_TAP_SCALE;
			float original = 1.0f;
			
			// When zoomed in at all, the tap returns the scale to 1 from the current scale.
			// Otherwise it zooms to 2 about the tap point.
			if (mScaleFactor > 1.0f) {
				DebugLog.i(getLogTag(), "onDoubleTap() ready to scale back to original");
				targetScale = original;
				original = mScaleFactor;
			}
			else {
				DebugLog.i(getLogTag(), "onDoubleTap() ready to scale up");
				mPivotX = e.getX();
				mPivotY = e.getY();
			}

			// The animation runs on top of the new scale, so it starts at original/target of it.
			// Zooming in gives 1/2 of 2x, which is 1x. Zooming out from 3x starts at 3/1 of 1x.
			ScaleAnimation pa = new ScaleAnimation(original / targetScale, 1.0f, original / targetScale, 1.0f, e.getX(), e.getY());
			pa.setDuration(ANIMATION_DURATION);
			mLayer.startAnimation(pa);
			mScaleFactor = targetScale;
			applyScale();

			return true;
		}

	}

	/**
	 * Pans the layer by the midpoint delta. It skips the move when there is no previous midpoint
	 * or when the current one is non-positive, since (0, 0) marks an unread pointer. At scale 1
	 * the layer moves freely, and ACTION_UP snaps it back.
	 */
	private synchronized void dragLayer(float[] coord) {
		if (coord == null) {
			return;
		}

		float currentX = coord[0];
		float currentY = coord[1];

		if (mLastTouchX <= 0.0f || mLastTouchY <= 0.0f) {
			return;
		}

		if (currentX > 0.0f && currentY > 0.0f) {
			float dx = currentX - mLastTouchX;
			float dy = currentY - mLastTouchY;

			float oldX = mLayer.getX();
			float oldY = mLayer.getY();

			float[] matrixValue = new float[9];
			// MTRANS_X and MTRANS_Y give the offset of the scaled layer's corner that results from
			// its translation, pivot and scale.
			mLayer.getMatrix().getValues(matrixValue);
			// Image fits the screen size.
			if (mScaleFactor == 1.0f) {
				mLayer.setX(oldX + dx);
				mLayer.setY(oldY + dy);
			}
			// Image is larger than screen size.
			else if (mScaleFactor > 1.0f) {

				boolean leftMargingNonNegative = matrixValue[Matrix.MTRANS_X] >= 0.0f ? true : false;
				// At scale 2 on a 1920 display the allowed range is -1920 to 0. If MTRANS_X is 10,
				// dx = -5 is accepted and dx = +5 is refused.
				boolean leftMargingNonPositive = matrixValue[Matrix.MTRANS_X] <= -((mScaleFactor - 1.0f) * mLongSide) ? true : false;


				// Only allow user to move image to keep image within boundary
				if ((matrixValue[Matrix.MTRANS_X] < 0.0f && matrixValue[Matrix.MTRANS_X] > -((mScaleFactor - 1.0f) * mLongSide)) ||
					(leftMargingNonNegative && dx < 0.0f) || (leftMargingNonPositive && dx > 0.0f)) {
					mLayer.setX(oldX + dx);
				}

				// Same rule as the horizontal check, bounded by the short side.
				if ((matrixValue[Matrix.MTRANS_Y] < 0.0f && matrixValue[Matrix.MTRANS_Y] > -((mScaleFactor - 1.0f) * mShortSide)) ||
					(matrixValue[Matrix.MTRANS_Y] >= 0.0f && dy < 0.0f) || (matrixValue[Matrix.MTRANS_Y] <= -((mScaleFactor - 1.0f) * mShortSide) && dy > 0.0f)) {
					mLayer.setY(oldY + dy);
				}
			}
		}
	}

	/**
	 * Averages the first two pointers when more than one finger is down and the second reads
	 * positive coordinates. Otherwise it uses the first pointer.
	 */
	private float[] getMidPoint(MotionEvent ev) {
		float[] firstCoord = getPointerPosition(ev, 0);
		float[] secondCoord = getPointerPosition(ev, 1);

		float x = firstCoord[0];
		float y = firstCoord[1];

		if ((mFingerCount > 1) && (secondCoord[0] > 0.0f && secondCoord[1] > 0.0f)) {
			x = (firstCoord[0] + secondCoord[0])/2;
			y = (firstCoord[1] + secondCoord[1])/2;
		}

		return new float[]{x, y};
	}

	/**
	 * findPointerIndex takes a pointer id. Asking for a second finger while only one is counted,
	 * or any exception while reading, leaves (0, 0).
	 */
	private float[] getPointerPosition(MotionEvent ev, int fingerIndex) {
		float x = 0.0f;
		float y = 0.0f;
		try {
			int index = 0;

			if (fingerIndex == 0) {
				index = ev.findPointerIndex(0);
			}
			else if (fingerIndex > 0 && mFingerCount > 1) {
				index = ev.findPointerIndex(fingerIndex);
			}
			else {
				return new float[]{x, y};
			}
			x = ev.getX(index);
			y = ev.getY(index);
		} catch(Exception ex) {
			ex.printStackTrace();
		}

        return new float[]{x, y};
	}

	/**
	 * Clamps before applying, so 7 becomes 5 and 0.6 becomes 1. The catch also covers a layer that
	 * has not been set.
	 */
	private synchronized void applyScale() {
		mScaleFactor = Math.max(SCALE_MIN, Math.min(mScaleFactor, SCALE_MAX));

		try {
			mLayer.setPivotX(mPivotX);
			mLayer.setPivotY(mPivotY);
			mLayer.setScaleX(mScaleFactor);
			mLayer.setScaleY(mScaleFactor);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Resets the drag reference when the finger count changes, so the jump between a one-finger
	 * and a two-finger midpoint does not pan the layer.
	 */
	private synchronized void saveTouchCenter(MotionEvent ev) {
		float[] coord = getMidPoint(ev);
		mLastTouchX = coord[0];
		mLastTouchY = coord[1];
	}

	/**
	 * The context must be an Activity for this cast. Subtracts the navigation bar offset only in
	 * ROTATION_90, and returns 0 when no layer is set.
	 */
	public int getDragCoordinateX() {
		int navigationBarOffset = 0;
		int orientation = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			orientation = ((Activity)mContext).getWindowManager().getDefaultDisplay().getRotation();
		} 
		if ( orientation  == Surface.ROTATION_90) {
			navigationBarOffset = DisplayUtils.getNavigationBarOffset();
		} 
		if (mLayer != null) {
			int[] coordinate = new int[2];
			mLayer.getLocationOnScreen(coordinate);
			return coordinate[0] - navigationBarOffset;
		}

		DebugLog.e(logTag, "getDragCoordinateX() mLayer is null");
		return 0;
	}

	/**
	 * Same as getDragCoordinateX, except the offset is applied in ROTATION_0.
	 */
	public int getDragCoordinateY() {
		int navigationBarOffset = 0;
		int orientation = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			orientation = ((Activity)mContext).getWindowManager().getDefaultDisplay().getRotation();
		} 
		if ( orientation  == Surface.ROTATION_0) {
			navigationBarOffset = DisplayUtils.getNavigationBarOffset();
		} 
		if (mLayer != null) {
			int[] coordinate = new int[2];
			mLayer.getLocationOnScreen(coordinate);
			return coordinate[1] - navigationBarOffset;
		}
		
		DebugLog.e(logTag, "getDragCoordinateY() mLayer is null");
		return 0;
	}

	public void setLayer(FrameLayout layer) {
		mLayer = layer;
	}

	public void setScaleEnabled(boolean scaleEnabled) {
		mScaleEnabled = scaleEnabled;
	}

	public float getScaleFactor() {
		return mScaleFactor;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.scale(mScaleFactor, mScaleFactor);
		// Reapplies the clamped scale and pivot to the layer on every draw of this view.
		applyScale();
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the event unconsumed.
		if (!mScaleEnabled) {
			return false;
		}

		// Both detectors see every event before the action switch.
		mScaleDetector.onTouchEvent(ev);
		mGestureDetector.onTouchEvent(ev);
		try {
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_POINTER_DOWN: {
					mFingerCount++;

					if (mFingerCount == 2) {
						DebugLog.i(logTag, "number of touch finger change from 1 to 2");
						saveTouchCenter(ev);
					}
					break;
				}
				case MotionEvent.ACTION_POINTER_UP: {
					if (mFingerCount > 1) {
						mFingerCount--;
						if (mFingerCount == 1) {
							DebugLog.i(logTag, "number of touch finger change from 2 to 1");
							saveTouchCenter(ev);
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					// Clearing the last midpoint makes the next gesture's first move a no-op. At
					// scale 1 the layer is moved back to the origin.
					mLastTouchX = 0.0f;
					mLastTouchY = 0.0f;
					if (mScaleFactor == 1.0f) {
						// Zoom out layer make user can see full screen when finger UP
						mLayer.setX(0.0f);
						mLayer.setY(0.0f);
					}
					return true;
				}
			}

			// Only moves pan. ACTION_DOWN and other actions return true so that later events of
			// the gesture still arrive.
			if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
				return true;
			}

			float[] coord = getMidPoint(ev);
			dragLayer(coord);
			// Stored after dragging so the next delta is measured from this midpoint.
			mLastTouchX = coord[0];
			mLastTouchY = coord[1];
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

		return super.onTouchEvent(ev);
	}
}
