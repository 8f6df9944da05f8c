/*
 * Shows a small 215x108 overlay at the top centre of its parent that draws one layer per connected
 * joystick slot and slides in and out. One shared instance registers a non-exported receiver for
 * Constants.SIGNAL_BROADCAST; each broadcast with that action updates state by its type and then
 * makes the view visible. Showing posts a hide message delayed by HIDE_DELAY_MS, and going GONE
 * cancels any pending one. onDestroy unregisters the receiver, recycles bitmaps and drops the
 * instance so a later getInstance builds a fresh one.
 */
package com.melvaRel.GameCloud.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.melvaRel.GameCloud.Constants;
import com.melvaRel.GameCloud.DebugLog;

/**
 *  Display the signal status in bars
 *  - LEVEL, signal level updates
 *  - PLAYER, joystick connection states
 */
public class SignalView extends FrameLayout {
	private static final String TAG = SignalView.class.getSimpleName();
	private static final int WIDTH = 215;
	private static final int HEIGHT = 108;
    
	public static final String ACTION_JOYSTICK_DISCONNECTED = "joystickDisconnected";
    public static final String ACTION_JOYSTICK_CONNECTED = "joystickConnected";
	public static final int HIDE_DELAY_MS = 3000;
	private static final int INITIAL_INDEX = 0;
	
	public static final int TYPE_LEVEL = 0;
	public static final int TYPE_PLAYER = 1;
	
	public static final int NO_PLAYER = -2;
	public static final int INDEX_NONE = -1;
	
	public static final int LEVEL_0 = 0;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	public static final int LEVEL_4 = 4;
	
	private Bitmap signalBitmap;
	private Bitmap spareBitmap;
	private ImageView signalImage;
	private ImageView clearImage;
	
	private Context context;
	private FrameLayout parent;
	
	private static SignalView instance;
	
	private BroadcastReceiver receiver;
	
	/**
	 * Four slots indexed by player number, drawn in index order on top of each other by
	 * renderSignal; onDestroy recycles any that are set.
	 */
	private final Bitmap[] playerBitmaps = new Bitmap[4];
	/**
	 * Playerstates, values must be 0 or 1
	 */
	private final int[] playerStates = new int[4];
	private Animation[] animations = new Animation[2];

	/**
	 * Message what 0 means hide: setViewVisibility posts it and setVisibility removes it when the
	 * view goes GONE. Created with no Looper argument, so it runs on the Looper of the thread that
	 * constructs the view.
	 */
	private Handler hideHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0)
				setViewVisibility(View.GONE);
		}
	};
	
	private SignalView(Context context) {
		super(context);
		this.context = context;
		
		LayoutParams params = new LayoutParams(WIDTH, HEIGHT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		this.setLayoutParams(params);
		
		this.signalImage = new ImageView(this.context);
		this.clearImage = new ImageView(this.context);
		this.addView(this.signalImage);
		this.addView(this.clearImage);
		
		// Slide-in: moves from one own height above into its laid-out place over 500 ms, slowing
		// down at the end.
		this.animations[0] = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				   Animation.RELATIVE_TO_SELF, 0,
				   Animation.RELATIVE_TO_SELF, -1,
				   Animation.RELATIVE_TO_SELF, 0);
		this.animations[0].setDuration(500);
		this.animations[0].setInterpolator(AnimationUtils.loadInterpolator(this.context,
				                           android.R.anim.decelerate_interpolator));
		// Slide-out: the reverse, ending one own height above; its end listener clears the
		// clearImage resource.
		this.animations[1] = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				   Animation.RELATIVE_TO_SELF, 0,
				   Animation.RELATIVE_TO_SELF, 0,
				   Animation.RELATIVE_TO_SELF, -1);
		this.animations[1].setDuration(500);
		this.animations[1].setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				clearImage.setImageResource(0);
			}
		});
		this.setVisibility(View.GONE);
		
		this.receiver = new SignalReceiver();
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the registration
		// lasts until onDestroy unregisters it.
		ContextCompat.registerReceiver(this.context, this.receiver, new IntentFilter(Constants.SIGNAL_BROADCAST),
				ContextCompat.RECEIVER_NOT_EXPORTED);
	}
	
	private Bitmap composeBitmap(Bitmap backgroundBitmap, String text, int width, int height) {    	 
		Bitmap bitmapBackground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapBackground);
		canvas.drawBitmap(bitmapBackground, 0, 0, null);
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        if (text != null) {
        	// 画字符
        	Paint p = new Paint();
            p.setTextSize(30);
            p.setColor(Color.WHITE);
            canvas.drawText(text, 100, 30, p);
        }
		return bitmapBackground;
    }
	
	private Bitmap renderSignal(int[] states, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		
		// Example: states {1,0,1,0} draws slots 0 and 2, slot 2 on top; all-zero states leave the
		// new ARGB bitmap fully transparent.
		for (int index = 0; index < states.length; index++) {
			if (states[index] > 0) {
				canvas.drawBitmap(this.playerBitmaps[index], 0, 0, null);
			}
		}
		
		return bitmap;
	}
	
	public static SignalView getInstance(Context context) {
		// The context from the first call is kept; later contexts are ignored until onDestroy
		// clears instance.
		if (instance == null) {
			instance = new SignalView(context);
		}
		return instance;
	}
	
	public void attach(FrameLayout parent) {
		// Re-attaching to the same parent does nothing; a different parent first removes the view
		// from the old one, since a View can have only one parent and addView would otherwise
		// throw.
		if (this.parent != parent) {
			if (this.parent != null) {
				this.parent.removeView(this);
			}
			this.parent = parent;
			parent.addView(this);
		}
	}
	
	public void onDestroy() {
		if (this.parent != null)
			this.parent.removeView(this);
		
		this.context.unregisterReceiver(this.receiver);
		for (int index = 0; index < this.playerBitmaps.length; index++) {
			if (this.playerBitmaps[index] != null && !this.playerBitmaps[index].isRecycled())
				this.playerBitmaps[index].recycle();
		}
		if (this.signalBitmap != null && !this.signalBitmap.isRecycled())
			this.signalBitmap.recycle();
		
		// Cleared so the next getInstance creates a new view and registers a new receiver.
		instance = null;
	}
	
	private class SignalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle bundle = intent.getExtras();
			
			// Action compared ignoring case; a missing type reads as 0 from getInt, which is
			// TYPE_LEVEL.
			if (action.equalsIgnoreCase(Constants.SIGNAL_BROADCAST)) {
				int type = bundle.getInt("type");
				switch (type) {
					case TYPE_LEVEL:
						updateLevel(bundle.getInt("level"), bundle.getString("text"));
						break;
					case TYPE_PLAYER:
						updatePlayerState(bundle.getString("action"), bundle.getInt("index"));
						break;
					default:
						break;
				}

				// Runs for every matching broadcast whatever its type, so each one shows the view
				// or extends its display time.
				setViewVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Signal level updates are currently ignored
	 */
	private void updateLevel(int level, String status) {
	}
	
	/**
	 * Notify the player index should add/remove the signal bar
	 *  
	 * @param action - "joystickConnected" or "joystickDisconnected"
	 * @param index - the player index that bar should be set
	 */
	private void updatePlayerState(final String action, final int index) {
		DebugLog.d(TAG, "notifyPlayerIndex action = " + action + ", index = " + index);
		// Negative indexes return before any state or bitmap changes.
		if (index < 0 || index > this.playerBitmaps.length)
			return;
		
		if (ACTION_JOYSTICK_CONNECTED.equalsIgnoreCase(action)) {
			this.playerStates[index] = 1;
		} else if (ACTION_JOYSTICK_DISCONNECTED.equalsIgnoreCase(action)) {
			this.playerStates[index] = 0;
		}
		// The previous bitmap is recycled before it is replaced so its pixel memory is released.
		if (this.signalBitmap != null && !this.signalBitmap.isRecycled())
			this.signalBitmap.recycle();
		this.signalBitmap = renderSignal(this.playerStates, WIDTH, HEIGHT);
		this.signalImage.setImageBitmap(signalBitmap);
	}
	
	/** To change visibility of the view with a slide animation */ 
	public void setViewVisibility(int visibility) {
		// Example: broadcasts at 0 ms and 2000 ms show the view at 0; the second cancels the
		// pending hide and reposts it, so the view hides at 5000 ms.
		if (visibility == View.VISIBLE && this.getVisibility() == View.GONE) {
			setVisibility(visibility);
			startAnimation(this.animations[0]);
		} else if (visibility == View.GONE && this.getVisibility() == View.VISIBLE) {
			setVisibility(visibility);
			startAnimation(this.animations[1]);
			// Returns before the post below, so hiding never schedules another hide.
			return;
		} else if (visibility == View.VISIBLE && this.getVisibility() == View.VISIBLE) {
			if (this.hideHandler.hasMessages(0))
				this.hideHandler.removeMessages(0);
		} else {
			// Any other pair, such as GONE while already GONE, changes nothing.
			return;
		}
		/* Send hide message delayed */
		this.hideHandler.sendEmptyMessageDelayed(0, HIDE_DELAY_MS);
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Cancelling here covers every path to GONE, including direct setVisibility calls, so no
		// pending hide stays queued once the view is hidden.
		if (visibility == View.GONE && this.hideHandler.hasMessages(0))
			this.hideHandler.removeMessages(0);
		super.setVisibility(visibility);
	}
}
