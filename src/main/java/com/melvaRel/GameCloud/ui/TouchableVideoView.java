/*
 * A VideoView measured at a fixed size set by setSize that registers itself as its own touch and
 * key listener, consuming touch and non-volume key events when touchable is true.
 */
package com.melvaRel.GameCloud.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.melvaRel.GameCloud.DebugLog;

/**
 * 支持 Touch 事件的 VideoView
 */
public class TouchableVideoView extends VideoView implements View.OnTouchListener,
		View.OnKeyListener {
	private static final String TAG = TouchableVideoView.class.getName();
	private int viewWidth;
	private int viewHeight;
	

	private boolean touchable;

	public TouchableVideoView(Context context) {
		super(context);
		initListeners(context);
	}

	private void initListeners(Context context) {
		this.setOnTouchListener(this);
		this.setOnKeyListener(this);
	}

	
	
	/**
	 * Stored only; the size applies at the next measure pass, since this method does not request
	 * one.
	 */
	public void setSize(int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		DebugLog.d(TAG, "onKey keyCode = " + keyCode);
		// Volume keys are handled by the default key handling
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Returns VideoView's key-down result, so whether a volume event is consumed is
			// decided there rather than by touchable.
			return super.onKeyDown(keyCode, event);
		}
		return this.touchable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs; before setSize the view measures as 0 by 0.
		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		DebugLog.d(TAG, "onTouch mTouchable = " + this.touchable);
		return touchable;
	}

	
}
