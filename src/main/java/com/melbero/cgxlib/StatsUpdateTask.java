/*
 * Timer task that posts a StatsTextUpdater to the activity's UI thread on each tick, because
 * Android views may only change on that thread.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class StatsUpdateTask extends TimerTask
{
	public final ActivityStreamUI	activity;
	
	public StatsUpdateTask(ActivityStreamUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		activity.runOnUiThread(new StatsTextUpdater(activity));
	}
}
