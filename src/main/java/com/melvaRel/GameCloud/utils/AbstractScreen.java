/*
 * Reports an activity's usable display size and full screen size in pixels. Display sizes come
 * from getMetrics; screen sizes use getRealMetrics through reflection on API 14 and up,
 * getRealHeight or getRealWidth on API 13, and getMetrics below that. The activity is the one
 * given at construction or, if none, the holder's current activity looked up on every call. With
 * no activity, each getter logs an error and returns 0.
 */
package com.melvaRel.GameCloud.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.lang.reflect.Method;

public abstract class AbstractScreen {
	
	// log tag
	private static final String TAG = AbstractScreen.class.getSimpleName();
	
	/**
	 * Null when built without an activity, which makes getActivity follow whichever activity is
	 * current at each call.
	 */
	private final Activity activity;
	
	protected Activity getActivity() {
		return (activity == null) ? ActivityHolder.getCurrentActivity() : activity;
	}
	
	public AbstractScreen() {
		this.activity = null;
	}
	
	public AbstractScreen(Activity activity) {
		this.activity = activity;
	}
	
	public abstract int getDisplayHeight();
	public abstract int getDisplayWidth();
	public abstract int getScreenHeight();
	public abstract int getScreenWidth();
	
	public static AbstractScreen getNewGameScreen() {
		return new GameScreen();
	}
	
	public static AbstractScreen getNewGameScreen(Activity activity) {
		return new GameScreen(activity);
	}
	
	public static AbstractScreen getNewWebScreen() {
		return new WebScreen();
	}
	
	public static AbstractScreen getNewWebScreen(Activity activity) {
		return new WebScreen(activity);
	}
	
	/**
	 * Called only after callers check the activity for null. If the reflective call fails the
	 * fresh metrics are returned untouched, so both sizes read 0.
	 */
	private static final DisplayMetrics getRealDisplayMetricsForAndroid40(
	        final Activity activity) {
		final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        
        try {
            final Class<?> displayClass = Class.forName("android.view.Display");
            final Method mGetRealMetrics = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            mGetRealMetrics.invoke(display, displayMetrics);
            
    		DebugLog.d(TAG, "getRealDisplayMetricsForAndroid40() " +
    				activity.getClass().getSimpleName() + " dm size: " +
    				displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
        } catch (Exception e) {
        	DebugLog.d(TAG, "exception = " + e.getMessage());
        }
        
        return displayMetrics;
	}
	
	/**
	 * Returns 0 for a null activity or when the reflective call fails.
	 */
	private static final int getRealHeightForAndroid32(final Activity activity) {
		if (activity == null) {
			DebugLog.e(TAG, "getRealHeightForAndroid32() invalid activity");
			return 0;
		}
		
		final Display display = activity.getWindowManager().getDefaultDisplay();
		int screenHeight = 0;
		
		try {
			final Class<?> displayClass = Class.forName("android.view.Display");
			final Method mGetRealMetrics = displayClass.getMethod("getRealHeight");
			// invoke returns an Object, unboxed here to int.
			screenHeight = (Integer) mGetRealMetrics.invoke(display);
        } catch (Exception e) {
        	DebugLog.d(TAG, "exception = " + e.getMessage());
        }
		
		return screenHeight;
	}
	
	/**
	 * Width counterpart of getRealHeightForAndroid32, with the same 0 results on failure.
	 */
	private static final int getRealWidthForAndroid32(final Activity activity) {
		if (activity == null) {
			DebugLog.e(TAG, "getRealWidthForAndroid32() invalid activity");
			return 0;
		}
		
		final Display display = activity.getWindowManager().getDefaultDisplay();
		int screenWidth = 0;
		
		try {
			final Class<?> displayClass = Class.forName("android.view.Display");
			final Method mGetRealMetrics = displayClass.getMethod("getRealWidth");
			screenWidth = (Integer) mGetRealMetrics.invoke(display);
        } catch (Exception e) {
        	DebugLog.d(TAG, "exception = " + e.getMessage());
        }
		
		return screenWidth;
	}
	
	/**
	 * getMetrics gives the size available to the app, which can be smaller than the physical
	 * screen when system bars take space.
	 */
	private static int getDisplayHeight(Activity activity) {
		if (activity == null) {
			DebugLog.e(TAG, "getDisplayHeight() invalid activity");
			return 0;
		}
		
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
		return dm.heightPixels;
	}
	
	private static int getDisplayWidth(Activity activity) {
		if (activity == null) {
			DebugLog.e(TAG, "getDisplayWidth() invalid activity");
			return 0;
		}
		
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
		return dm.widthPixels;
	}
	
	private static int getScreenHeight(Activity activity) {
		if (activity == null) {
			DebugLog.e(TAG, "getScreenHeight() invalid activity");
			return 0;
		}
		
		final int apiLevel = Build.VERSION.SDK_INT;
        
		// Chooses the source by API level: for example API 13 takes getRealHeight, while API 10
		// falls back to getMetrics, making screen and display heights equal there.
		if (apiLevel >= 14) {
			DisplayMetrics dm = getRealDisplayMetricsForAndroid40(activity);
			return dm.heightPixels;
		}
		
		if (apiLevel == 13) {
			return getRealHeightForAndroid32(activity);
		}
		
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
		return dm.heightPixels;
	}
	
	private static int getScreenWidth(Activity activity) {
		if (activity == null) {
			DebugLog.e(TAG, "getScreenWidth() invalid activity");
			return 0;
		}
		
		final int apiLevel = Build.VERSION.SDK_INT;
        
		// Same API-level choice as getScreenHeight.
		if (apiLevel >= 14) {
			DisplayMetrics dm = getRealDisplayMetricsForAndroid40(activity);
			return dm.widthPixels;
		}
		
		if (apiLevel == 13) {
			return getRealWidthForAndroid32(activity);
		}
		
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
		return dm.widthPixels;
	}
	
	/**
	 * Both nested subclasses call the same static helpers, so they return identical values for the
	 * same activity; being private, they are created outside this class only through the factories
	 * above.
	 */
	private static class GameScreen extends AbstractScreen {
		
		public GameScreen() { super(); }
		public GameScreen(Activity activity) {	super(activity); }
		
		public int getDisplayHeight() {
			// The activity is resolved on each call, so a holder-backed instance tracks activity
			// changes.
			return AbstractScreen.getDisplayHeight(super.getActivity());
		}
		
		public int getDisplayWidth() {
			return AbstractScreen.getDisplayWidth(super.getActivity());
		}
		
		public int getScreenHeight() {
			return AbstractScreen.getScreenHeight(super.getActivity());
		}
		
		public int getScreenWidth() {
			return AbstractScreen.getScreenWidth(super.getActivity());
		}
	}
	
	private static class WebScreen extends AbstractScreen {
		
		public WebScreen() { super(); }
		public WebScreen(Activity activity)	{ super(activity); }
		
		public int getDisplayHeight() {
			return AbstractScreen.getDisplayHeight(super.getActivity());
		}
		
		public int getDisplayWidth() {
			return AbstractScreen.getDisplayWidth(super.getActivity());
		}
		
		public int getScreenHeight() {
			return AbstractScreen.getScreenHeight(super.getActivity());
		}
		
		public int getScreenWidth() {
			return AbstractScreen.getScreenWidth(super.getActivity());
		}
	}

}
