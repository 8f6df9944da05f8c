/*
 * Restart handler for the results dialog; it dismisses the dialog, then clears the benchmark's
 * stored results before resuming it.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class RestartClickListener implements DialogInterface.OnClickListener
{
	public final ResultsDialogRunnable	owner;
	
	public RestartClickListener(ResultsDialogRunnable owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		owner.bench.benchmark.ClearResults();
		owner.bench.benchmark.Resume();
	}
}
