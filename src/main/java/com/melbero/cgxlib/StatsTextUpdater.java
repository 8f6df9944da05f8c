/*
 * Runnable that rewrites the clock text view as three lines: the resolution text, the session's
 * statistics string, then the default title.
 */
package com.melbero.cgxlib;

public final class StatsTextUpdater implements Runnable
{
	public final ActivityStreamUI	activity;
	
	public StatsTextUpdater(ActivityStreamUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		activity.clockText.setText(activity.resolutionText+"\n"+activity.session.Statistics()+"\n"
				+activity.defaultTitle);
	}
}
