/*
 * Runnable that shows the benchmark's results text in a non-cancelable dialog with Quit and
 * Restart buttons, handled by QuitClickListener and RestartClickListener. The created dialog is
 * kept on the bench activity's dialog field.
 */
package com.melbero.cgxlib;

import android.app.AlertDialog;

public final class ResultsDialogRunnable implements Runnable
{
	public final ActivityBench	bench;
	
	public ResultsDialogRunnable(ActivityBench bench)
	{
		this.bench = bench;
	}
	
	@Override
	public final void run()
	{
		AlertDialog.Builder	builder = new AlertDialog.Builder(bench);
		builder.setMessage(bench.benchmark.Results());
		builder.setTitle("Results");
		builder.setCancelable(false);
		builder.setPositiveButton("Quit", new QuitClickListener(this));
		builder.setNegativeButton("Restart", new RestartClickListener(this));
		bench.dialog = builder.create();
		bench.dialog.show();
	}
}
