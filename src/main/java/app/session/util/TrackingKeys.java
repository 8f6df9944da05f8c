/*
 * Holds process-wide flags shared by the tracking code, including the online state that
 * isNetworkAvailable refreshes.
 */
package app.session.util;

public class TrackingKeys {

	public static  boolean isEnabled = true;
	public static boolean isPaused;
	public static boolean isOnline;

	// Keys stripped from "CustomLogs" events
	public static final String[] excludedKeys = { "X", "Y", "ActualX",
			"ActualY", "Orientation", "Views", "ElementType", "ElementId","AdvertisingId","LimitAdTracking","BundleId"};
}
