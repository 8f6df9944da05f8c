/*
 * Runnable that sets the bench activity's logo to GONE, which removes it from layout; view changes
 * require the UI thread.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class HideViewRunnable implements Runnable
{
	public final ActivityBench	bench;
	
	public HideViewRunnable(ActivityBench bench)
	{
		this.bench = bench;
	}
	
	@Override
	public final void run()
	{
		bench.logoImage.setVisibility(View.GONE);
	}
}
