/*
 * State for the animated loading text: the view, base text, dot count, timer, and the activity
 * used to reach the UI thread.
 */
package com.melbero.cgxlib.utils;

import android.app.Activity;
import android.widget.TextView;

import java.util.Timer;

public final class LoadingIndicator {
	public Activity				activity = null;
	public TextView				textView = null;
	public Timer				timer = null;
	public int					dotCount = 0;
	public String				baseText = null;
}
