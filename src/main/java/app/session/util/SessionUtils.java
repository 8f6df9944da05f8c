/*
 * Helpers that create, describe and close sessions and build event logs, with most state kept in
 * the "App_pref" shared preferences. startSession hashes the device id, time and package name into
 * a session id and stores it. It then sends a SessionRecord to EventSyncService, or saves it
 * directly when the service can't start. getDeviceInfo builds the JSON that sessions store as
 * DefaultInfo. closeSession ends the session through the service, while closeSessionInDb runs the
 * same updates directly. Both then clear SessionId and the session flag, so anything needing the
 * current id must run before them. isNetworkAvailable refreshes a shared online flag.
 */
package app.session.util;

import app.session.store.DatabaseManager;
import app.session.store.SessionRecord;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.datagrinchsdk.utils.services.EventSyncService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SignatureException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class SessionUtils {

	/**
	 * The calendar's GMT zone does not change the output. SimpleDateFormat formats the instant in
	 * the default time zone, so a device at UTC+5:30 gets "GMT+0530".
	 */
	public static String getTimezoneOffset() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"),
				Locale.getDefault());
		Date currentLocalTime = cal.getTime();
		DateFormat date = new SimpleDateFormat("Z", Locale.ENGLISH);

		String localTime = date.format(currentLocalTime);

		return "GMT" + localTime;
	}

	/**
	 * The started flag is set before hashing, so it stays set even when hashing fails and an empty
	 * id is returned.
	 */
	public static String createSessionId(Context context) {
		String sessionId = "";
		try {

			AppUtils
					.setBoolean(context, "is_start_session", Boolean.TRUE);

			String udid = context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getString("UDID",
					"");
			long timestamp;
			synchronized (SessionUtils.class) {
				timestamp = System.currentTimeMillis();
			}
			// SHA-256 of UDID, millisecond time and package name, giving 64 lowercase hex
			// characters. Two calls in the same millisecond on one device yield the same id.
			sessionId = hash(
					"SHA-256",
					udid
							+ ""
							+ timestamp
							+ context.getPackageName(), true);

			AppUtils.setSessionId(context, sessionId);
		} catch (SignatureException e) {
			 
		}

		return sessionId;
	}

	/**
	 * Any failure, such as an unknown algorithm name, is rethrown as SignatureException.
	 * isLowerCase only changes the letter case of the hex text.
	 */
	public static String hash(String type, String text, boolean isLowerCase)
			throws SignatureException {
		try {

			MessageDigest msgDigest = MessageDigest.getInstance(type);
			msgDigest.update(text.getBytes("UTF-8"));
			if (isLowerCase) {
				return new String(toHex(msgDigest.digest())).toLowerCase(Locale.ENGLISH);
			} else {
				return new String(toHex(msgDigest.digest()));
			}
		} catch (Exception e) {
			 
			throw new SignatureException(e);
		}
	}

	/**
	 * Reads the bytes as one unsigned number and pads it to two hex digits per byte, so leading
	 * zero bytes survive. For example, {0x00, 0x0F} uses "%04X" and gives "000F".
	 */
	public static String toHex(byte bytes[]) {
		BigInteger bi = new BigInteger(1, bytes);
		return String.format((new StringBuilder()).append("%0").append(
				bytes.length << 1).append("X").toString(), new Object[] { bi });
	}

	/**
	 * Same stamping as SessionManager.logEvent, but the log is saved straight to the database and
	 * returned. The caller's map is changed in place.
	 */
	public static JSONObject createLogObject(Context context, String eventName,
			Map<String, String> eventData) {
		JSONObject obj = null;
		try {

			if (eventName.equals("CustomLogs")) {
				HashSet<String> rejectKeys = new HashSet<String>(
						Arrays.asList(TrackingKeys.excludedKeys));
				eventData.keySet().removeAll(rejectKeys);
			}
			// An existing Type key is kept; otherwise eventName fills it.
			if (!eventData.containsKey("Type")) {
				eventData.put("Type", eventName);
			}

			obj = new JSONObject(eventData);

			obj.put("SessionId", context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getString(
					"SessionId", ""));
			obj.put("UDID", context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getString("UDID",
					""));

			long timestamp;
			synchronized (SessionUtils.class) {
				timestamp = System.currentTimeMillis();
			}
			obj.put("timestamp", timestamp);

			DatabaseManager databaseManager = DatabaseManager.getInstance(context);
			databaseManager.saveLog(obj, context);
		} catch (Exception e) {
			 
		}

		// Returns null only if a failure happens before the JSON object is built, for example on a
		// null name or map. A failing save still returns the built object.
		return obj;
	}

	/**
	 * <p>
	 * Used to close the currently opened session in the database.
	 * 
	 * @param context
	 *            Current Application Context
	 * @param isEndSessionExplicitly
	 *            Boolean flag to indicate if the session is ended explicitly by
	 *            the client app or implicitly by a timer.
	 */

	public static void closeSession(Context context,
			boolean isEndSessionExplicitly) {
		try {
			String query = "";
			String sessionId = context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getString("SessionId",
					"");
			synchronized (SessionUtils.class) {
				long endTimestamp = System.currentTimeMillis();
			}
			// The explicit branch writes the end time and flags but leaves sessionLength
			// unchanged. The timer branch also computes sessionLength in minutes from the row's
			// start timestamp.
			if (isEndSessionExplicitly) {
				long endTimestamp;
				synchronized (SessionUtils.class) {
					endTimestamp = System.currentTimeMillis();
				}
				query = "Update SessionInfo Set IsCurrentSession  = '0' , endTimestamp = "
						+ endTimestamp
						+ " , IsEndSession = '1' "
						+ " Where "
						+ "SessionId"
						+ "  = '"
						+ context.getSharedPreferences(
								"App_pref",
								Context.MODE_PRIVATE).getString(
								"SessionId", "") + "'";
				// single quotes are doubled so the JSON stays inside the SQL literal
				String updateDefaultInfoQuery = "Update SessionInfo set DefaultInfo = '"
						+ getDeviceInfo(context).toString().replace("'", "''")
						+ "'"
						+ " Where SessionId"
						+ "  = '"
						+ context.getSharedPreferences(
								"App_pref",
								Context.MODE_PRIVATE).getString(
								"SessionId", "") + "'";
				// Code 1013 carries both updates: query1 holds the end fields and query2 the
				// refreshed device info.
				Intent updateInsertService = new Intent(context,
						EventSyncService.class);
				updateInsertService.putExtra("syncTask", 1013);
				updateInsertService.putExtra("query2", updateDefaultInfoQuery);
				updateInsertService.putExtra("query1", query);

				// If the service can't start, both updates run directly against the database in
				// the same order.
				try {
					context.startService(updateInsertService);
				} catch (IllegalStateException e) {
					Log.getStackTraceString(e);
					DatabaseManager.getInstance(context).queryLastInt(query);
					DatabaseManager.getInstance(context).queryLastInt(
							updateDefaultInfoQuery);
				}
			} else {
				synchronized (SessionUtils.class) {
					long time = System.currentTimeMillis();
				}

				long endTimestamp;
				synchronized (SessionUtils.class) {
					endTimestamp = System.currentTimeMillis();
				}
				long currentTimestamp;
				synchronized (SessionUtils.class) {
					currentTimestamp = System.currentTimeMillis();
				}
				query = "Update SessionInfo Set IsCurrentSession  = '0' , endTimestamp = "
						+ endTimestamp
						+ " , IsEndSession = '1' , sessionLength = ("
						+ currentTimestamp
						+ " - timestamp ) / (60 * 1000.00) "
						+ "Where SessionId  = '"
						+ context.getSharedPreferences(
								"App_pref",
								Context.MODE_PRIVATE).getString(
								"SessionId", "") + "'";
				String updateDefaultInfoQuery = "Update SessionInfo set DefaultInfo = '"
						+ getDeviceInfo(context).toString().replace("'", "''")
						+ "'"
						+ " Where SessionId"
						+ "  = '"
						+ context.getSharedPreferences(
								"App_pref",
								Context.MODE_PRIVATE).getString(
								"SessionId", "") + "'";
				Intent updateInsertService = new Intent(context,
						EventSyncService.class);
				updateInsertService.putExtra("syncTask", 1013);
				updateInsertService.putExtra("query2", updateDefaultInfoQuery);
				updateInsertService.putExtra("query1", query);

				try {
					context.startService(updateInsertService);
				} catch (IllegalStateException e) {
					Log.getStackTraceString(e);
					DatabaseManager.getInstance(context).queryLastInt(query);
					DatabaseManager.getInstance(context).queryLastInt(
							updateDefaultInfoQuery);
				}
			}

			// These keys are cleared only after the queries above have read SessionId. If anything
			// above throws, they are left in place and the session still counts as started.
			AppUtils.removeKey(context, "Accuracy");
			AppUtils.removeKey(context, "Latitude");
			AppUtils.removeKey(context, "Longitude");
			AppUtils.removeKey(context, "CurrentLocation");
			AppUtils.removeKey(context, "SessionId");
			AppUtils.setBoolean(context, "is_start_session",
					Boolean.FALSE);

		} catch (Exception e) {
		}
	}

	/**
	 * <p>
	 * Uses Google's APIs to fetch Advertising id of the user and stores this id
	 * in shared preferences.
	 * 
	 * @param context
	 *            Current Application Context
	 */

	public static void fetchAdvertisingId(Context context) {
		// The Play services lookup blocks and throws when called on the main thread. Any failure
		// records the flag as false and saves no id.
		try {

				// Getting Advertising id into the user's device from Google's
				// play
				// services
				AdvertisingIdClient.Info adInfo = AdvertisingIdClient
						.getAdvertisingIdInfo(context);

				// The stored flag is true only when the user has not limited ad tracking, and only
				// then is the id saved. getDeviceInfo reads both values.
				if (!adInfo.isLimitAdTrackingEnabled()) {
					AppUtils
							.setBoolean(context,
									"isLimitAdTrackingDisabled",
									Boolean.TRUE);
					String adId = adInfo.getId();
					SharedPreferences.Editor editor = context
							.getSharedPreferences(
									"App_pref",
									Context.MODE_PRIVATE).edit();
					editor.putString("AdvertisingId", adId);
					editor.apply();

				} else {
					AppUtils
							.setBoolean(context,
									"isLimitAdTrackingDisabled",
									Boolean.FALSE);
				}

		} catch (Exception e) {
			AppUtils
					.setBoolean(context,
							"isLimitAdTrackingDisabled",
							Boolean.FALSE);
			 
		}
	}

	/**
	 * Same updates and key clearing as closeSession, but run directly through DatabaseManager on
	 * the calling thread, with no service and no fallback.
	 */
	public static void closeSessionInDb(Context context,
			boolean isEndSessionExplicitly) {
		try {

			String sessionId = context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getString("SessionId",
					"");
			synchronized (SessionUtils.class) {
				long endTimestamp = System.currentTimeMillis();
			}
			if (isEndSessionExplicitly) {
				DatabaseManager databaseManager = DatabaseManager
						.getInstance(context);
				long endTimestamp;
				synchronized (SessionUtils.class) {
					endTimestamp = System.currentTimeMillis();
				}
				databaseManager
						.queryLastInt(
								"Update SessionInfo Set IsCurrentSession  = '0' , endTimestamp = "
										+ endTimestamp
										+ " , IsEndSession = '1' "
                                        + " Where "
                                        + "SessionId"
                                        + "  = '"
                                        + context.getSharedPreferences(
                                                        "App_pref",
                                                        Context.MODE_PRIVATE).getString(
                                                        "SessionId", "") + "'");
				// single quotes are doubled so the JSON stays inside the SQL literal
				DatabaseManager
						.getInstance(context)
						.queryLastInt(
								"Update SessionInfo set DefaultInfo = '"
										+ getDeviceInfo(context).toString().replace("'", "''")
                                        + "'"
                                        + " Where SessionId"
                                        + "  = '"
                                        + context.getSharedPreferences(
                                                        "App_pref",
                                                        Context.MODE_PRIVATE).getString(
                                                        "SessionId", "") + "'");
			} else {
				synchronized (SessionUtils.class) {
					long time = System.currentTimeMillis();
				}
				DatabaseManager databaseManager = DatabaseManager
						.getInstance(context);
				long endTimestamp;
				synchronized (SessionUtils.class) {
					endTimestamp = System.currentTimeMillis();
				}
				long currentTimestamp;
				synchronized (SessionUtils.class) {
					currentTimestamp = System.currentTimeMillis();
				}
				databaseManager
						.queryLastInt(
								"Update SessionInfo Set IsCurrentSession  = '0' , endTimestamp = "
										+ endTimestamp
										+ " , IsEndSession = '1' , sessionLength = ("
										+ currentTimestamp
										+ " - timestamp ) / (60 * 1000.00) "
										+ "Where SessionId  = '"
										+ context.getSharedPreferences(
										"App_pref",
										Context.MODE_PRIVATE).getString(
										"SessionId", "")
										+ "'");
				DatabaseManager
						.getInstance(context)
						.queryLastInt(
								"Update SessionInfo set DefaultInfo = '"
										+ getDeviceInfo(context).toString().replace("'", "''")
										+ "'"
										+ " Where SessionId"
										+ "  = '"
										+ context.getSharedPreferences(
										"App_pref",
										Context.MODE_PRIVATE).getString(
										"SessionId", "") + "'");
			}

			AppUtils.removeKey(context, "Accuracy");
			AppUtils.removeKey(context, "Latitude");
			AppUtils.removeKey(context, "Longitude");
			AppUtils.removeKey(context, "CurrentLocation");
			AppUtils.removeKey(context, "SessionId");
			AppUtils.setBoolean(context, "is_start_session",
					Boolean.FALSE);

		} catch (Exception e) {
		}
	}

	/**
	 * <p>
	 * This method identifies whether the running app is on an emulator or a
	 * real device.
	 * 
	 * @return A boolean value indiacting whether this app is running on an
	 *         emulator or a real device.
	 */

	public static boolean isEmulator() {
		// Matches a Build.PRODUCT equal to "sdk" or containing "_sdk" or "sdk_". For example,
		// "sdk_phone" matches but "mysdk" does not.
		final String product = Build.PRODUCT;
		return product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"));
	}

	/**
	 * Starts from the JSON stored under defaults_values when it is non-empty, then adds or
	 * overwrites the device fields, so stored keys with the same names are replaced.
	 */
	public static JSONObject getDeviceInfo(Context context) {
		JSONObject defaultHash = new JSONObject();
		try {

			if (context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getString(
					"defaults_values", "").length() > 0) {
				defaultHash = new JSONObject(
						context.getSharedPreferences(
								"App_pref",
								Context.MODE_PRIVATE).getString(
								"defaults_values", ""));

			}

			defaultHash.put("OSVersion", Build.VERSION.RELEASE);

			defaultHash.put("SDKVersion", "1.6.0");

			// Carrier and network checks have their own try, so a failure here can leave out
			// Network or ServiceProvider while the remaining fields still fill in.
			try {
				String serviceProvider = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getNetworkOperatorName();

				if (!TextUtils.isEmpty(serviceProvider)) {
					defaultHash.put("ServiceProvider", serviceProvider);
				} else {
					defaultHash.put("ServiceProvider", "No SIM");
				}

				final ConnectivityManager conMgr = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo[] netinfo = conMgr.getAllNetworkInfo();

				// the first connected WIFI or MOBILE network decides the type
				String network = "Unknown";
				for (NetworkInfo ni : netinfo) {
					if (ni.getTypeName().equalsIgnoreCase("WIFI")
							&& ni.isConnected()) {
						network = "WIFI";
						break;
					}
					if (ni.getTypeName().equalsIgnoreCase("MOBILE")
							&& ni.isConnected()) {

						TelephonyManager teleMan = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);

						// The radio type maps to 2G, 3G or 4G: LTE gives "4G" and HSPAP gives
						// "3G". A type not listed leaves "Unknown", and the loop still stops at
						// this network.
						int netType = teleMan.getNetworkType();

						switch (netType) {
						case TelephonyManager.NETWORK_TYPE_GPRS: {
							network = "2G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
							network = "Unknown";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_CDMA: {
							network = "2G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_EDGE: {
							network = "2G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_EVDO_0: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_EVDO_A: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_EVDO_B: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_HSDPA: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_HSPA: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_HSUPA: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_1xRTT: {
							network = "2G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_EHRPD: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_UMTS: {
							network = "3G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_IDEN: {
							network = "2G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_LTE: {
							network = "4G";
							break;
						}
						case TelephonyManager.NETWORK_TYPE_HSPAP: {
							network = "3G";
							break;
						}

						}
						break;

					}

				}

				defaultHash.put("Network", network);
			} catch (Exception e) {
			}

			boolean isAdIdEnabled = context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).getBoolean(
                            "isAdvertisingIdEnabled", false);
			// Ad fields appear only when isAdvertisingIdEnabled is set. LimitAdTracking is 1 when
			// the stored flag is false, or 0 together with the saved AdvertisingId when it is
			// true.
			if (isAdIdEnabled) {
				boolean isDisabled = context.getSharedPreferences(
						"App_pref",
						Context.MODE_PRIVATE).getBoolean(
                                "isLimitAdTrackingDisabled",
						false);
				if (!isDisabled) {
					defaultHash.put("LimitAdTracking", 1);
				} else {
					defaultHash.put("LimitAdTracking", 0);
					defaultHash.put("AdvertisingId", context.getSharedPreferences(
							"App_pref",
							Context.MODE_PRIVATE).getString(
                                    "AdvertisingId", ""));

				}

			}

			// Records the Play services package's version code when installed; if the package is
			// absent, the key is left out.
			try {
				PackageInfo pInfoFbAnalytics = context.getPackageManager()
						.getPackageInfo("com.google.android.gms",
								0);
				defaultHash.put("PlayServices", pInfoFbAnalytics.versionCode);
			} catch (PackageManager.NameNotFoundException ex) {
				 
			}

			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				defaultHash.put("AppVersion", pInfo.versionName);
			} catch (PackageManager.NameNotFoundException ex) {
				 
			}

			defaultHash.put("BundleId", context.getPackageName());

			defaultHash.put("timezone", getTimezoneOffset());

			
		} catch (Exception e) {
			 
		}

		return defaultHash;
	}
	
	/**
	 * Returns null if anything fails before the record is handed off. By then createSessionId may
	 * already have stored the id and set the started flag.
	 */
	public static SessionRecord startSession(final Context context) {
		String sessionId = "";
		SessionRecord session = null;
		try {

			sessionId = createSessionId(context);
			AppUtils.setSessionId(context, sessionId);

			session = new SessionRecord();
			session.sessionId = sessionId;
			// A session started without a network is marked offline.
			session.offlineSession = !isNetworkAvailable(context);
			session.currentSession = true;
			long timestamp;
			synchronized (SessionUtils.class) {
				timestamp = System.currentTimeMillis();
			}
			session.timestamp = timestamp;
			session.timeZone = SessionUtils.getTimezoneOffset();
			session.defaultInfo = getDeviceInfo(context).toString();
			session.endSession = false;
			// Code 1012 passes the record itself, which putExtra accepts only because
			// SessionRecord is Parcelable or Serializable.
			try {
				Intent intent = new Intent(context, EventSyncService.class);
				intent.putExtra("syncTask", 1012);
				intent.putExtra("mDataKey", (String) null);
				intent.putExtra("sessionObject", session);
				context.startService(intent);
			} catch (IllegalStateException e) {
				 
				Log.getStackTraceString(e);
				// fall back to saving the session in the database directly
				DatabaseManager dbManager = DatabaseManager
						.getInstance(context);
				dbManager.saveSession(session);
			}
		} catch (Exception e) {
			return null;
		}

		return session;
	}
	
	/**
	 * Refreshes TrackingKeys.isOnline and returns it; a connecting network counts as online. If
	 * the check throws, the last stored value is returned unchanged.
	 */
	public static boolean isNetworkAvailable(Context appContext) {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            TrackingKeys.isOnline = netInfo != null
                    && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return TrackingKeys.isOnline;
        }
        return TrackingKeys.isOnline;
    }
	
}
