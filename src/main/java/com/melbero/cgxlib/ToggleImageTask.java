/*
 * Timer task that posts a ToggleImageRunnable to the activity's UI thread on each tick, where view
 * visibility must change.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class ToggleImageTask extends TimerTask
{
	public final ActivityStreamUI activity;
	
	public ToggleImageTask(ActivityStreamUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		activity.runOnUiThread(new ToggleImageRunnable(this));
	}
}
