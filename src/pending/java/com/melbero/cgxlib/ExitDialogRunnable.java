/*
 * Runnable that shows a non-cancelable "Benchmark failed" dialog on the bench activity. Its only
 * button, Quit, finishes the activity through ExitClickListener, and it must run on the UI thread.
 */
package com.melbero.cgxlib;

import android.app.AlertDialog;

public final class ExitDialogRunnable implements Runnable
{
	public final ActivityBench	bench;
	
	public ExitDialogRunnable(ActivityBench bench)
	{
		this.bench = bench;
	}
	
	@Override
	public final void run()
	{
		AlertDialog.Builder	builder = new AlertDialog.Builder(bench);
		builder.setMessage("Benchmark failed");
		builder.setTitle("Exit");
		builder.setCancelable(false);
		builder.setPositiveButton("Quit", new ExitClickListener(this));
		builder.create().show();
	}
}
