/*
 * Handler for the failure dialog's button; it finishes the bench activity reached through the
 * owning ExitDialogRunnable.
 */
package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener
{
	public final ExitDialogRunnable	owner;
	
	public ExitClickListener(ExitDialogRunnable owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.bench.finish();
	}
}
