/*
 * Quit handler for the results dialog; it dismisses the dialog, then finishes the bench activity
 * reached through the owning ResultsDialogRunnable.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class QuitClickListener implements DialogInterface.OnClickListener
{
	public final ResultsDialogRunnable	owner;
	
	public QuitClickListener(ResultsDialogRunnable owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		owner.bench.finish();
	}
}
