/*
 * Timer task that closes the activity's network dialog when its timer fires, resetting the
 * deadline and stopping the dialog timer so it fires no more.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class DialogDismissTask extends TimerTask
{
	public final ActivityStreamUI  activity;
	
	public DialogDismissTask(ActivityStreamUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		// With no dialog present, nothing changes, including the timer fields.
		if(activity.networkDialog != null)
		{
			activity.dialogDeadline = 0;
			activity.networkDialog.dismiss();
			activity.dialogTimer.cancel();
			activity.dialogTimer.purge();
			activity.dialogTimer = null;
		}
	}
}
