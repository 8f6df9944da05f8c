/*
 * Click handler that saves the current settings through the static saveSettings, then reloads
 * them, so the reload follows the save.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class ConfigClickListener implements View.OnClickListener
{
	public final ActivityConfig	config;
	
	public ConfigClickListener(ActivityConfig config)
	{
		this.config = config;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActivityConfig.saveSettings(config);
		config.loadSettings();
	}
}
