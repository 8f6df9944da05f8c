/*
 * Click handler that wipes the private configstats preferences, reloads the settings and saves
 * them back; commit finishes the write synchronously before the reload runs.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.view.View;

public final class ClearStatsClickListener implements View.OnClickListener
{
	public final ActivityConfig	config;
	
	public ClearStatsClickListener(ActivityConfig config)
	{
		this.config = config;
	}
	
	@Override
	public final void onClick(View v)
	{
		config.getSharedPreferences("configstats", Context.MODE_PRIVATE).edit().clear().commit();
		config.loadSettings();
		ActivityConfig.saveSettings(config);
	}
}
