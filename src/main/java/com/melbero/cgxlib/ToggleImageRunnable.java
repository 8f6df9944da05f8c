/*
 * Runnable that blinks the status icon by flipping it between visible and gone on each run.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class ToggleImageRunnable implements Runnable
{
	public final ToggleImageTask task;
	
	public ToggleImageRunnable(ToggleImageTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		// A null iconTimer leaves the icon as it is.
		if(task.activity.iconTimer != null)
			task.activity.statusIcon.setVisibility(task.activity.statusIcon.getVisibility() == View.VISIBLE
					? View.GONE : View.VISIBLE);
	}
}
