/*
 * Describes the running device with a type code and a display name. The type code is 3 when the UI
 * mode is television and 2 otherwise, and the name is built from the build manufacturer and model.
 */
package com.melbero.cgxlib.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public final class DeviceInfo2 {
	public int		deviceType;
	public String	deviceName;

	public DeviceInfo2(Context context) {
		deviceType = 1;
		deviceName = null;

		// Device info
		UiModeManager modeManager = (UiModeManager)context.getSystemService(android.content.Context.UI_MODE_SERVICE);
		if(modeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION)
			deviceType	= 2;
		else
			deviceType	= 3;
    	deviceName			= getDeviceName();
	}
	
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the maker: manufacturer "nova" with model "nova X2" gives "Nova X2",
		// and with model "X2" it also gives "Nova X2".
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	private static String capitalize(String s) {
		// Null or empty input gives an empty string.
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		} 
	}
}
