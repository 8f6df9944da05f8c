/*
 * Timer task that posts an ImageSlideshowTask, built around this task, to the bench activity's UI
 * thread each time it fires.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class BenchTimerTask extends TimerTask
{
	public final ActivityBench	bench;
	
	public BenchTimerTask(ActivityBench bench)
	{
		this.bench = bench;
	}
	
	@Override
	public final void run()
	{
		bench.runOnUiThread(new ImageSlideshowTask(this));
	}
}
