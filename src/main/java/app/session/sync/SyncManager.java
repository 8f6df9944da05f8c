/*
 * Uploads stored logs and then ended sessions in batches, deleting only what the server accepted.
 * Each phase loops: it reads up to batchSize rows, writes a fresh random batch id into their
 * SyncStatus, posts a JSON batch through uploadBatch, and on success deletes every row carrying
 * that id. A read with no rows, a failed read or a failed post ends the phase. Rows from a failed
 * post keep their id but are picked up again later, since the queries don't filter on SyncStatus.
 * Device details ride along with each batch until a post succeeds and uploadBatch records
 * registration.
 */
package app.session.sync;

import app.session.store.DatabaseManager;
import app.session.store.SessionRecord;
import app.session.util.AppUtils;
import app.session.util.SessionUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager {

	public static SyncManager instance;

	public void syncPendingData(Context startObject) {
		JSONArray pendingLogs = null;
		ArrayList <SessionRecord> pendingSessions = null;
		
		WebResponse postResult = null;
		int batchSize = 8; // Fallback batch size when no average log size is available
		try {
			// SQLite's AVG over an empty table is NULL, read as 0, so batchSize stays 8. Example:
			// an average of 300 characters gives 8000 / 300 = 26 logs per batch; any average above
			// 8000 gives 0, raised to 1.
			DatabaseManager db = DatabaseManager.getInstance(startObject);
			int averageSize = db.queryFirstInt("select AVG(length(loggedData)) from LogsTable");
			if(averageSize > 0){
				// aim for roughly 8000 characters of log data per batch
				batchSize = Math.max(1, 8000 / averageSize);
			}
		}catch(Exception ex){
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(),ex.getMessage());
		}

		do {
			// nextInt(99999998) + 1 gives an id from 1 to 99999998, never the column default 0, so
			// rows that were never tagged are not deleted with a batch.
			int sendingBatchId = ((new Random()).nextInt(99999999 - 1) + 1);
			DatabaseManager dbManager = DatabaseManager.getInstance(startObject);
			pendingLogs = new JSONArray();
			ArrayList<Long> pendingRowIds = new ArrayList<Long>();
			Cursor cursor = null;
			try {
				// With session independence off, logs of the session id now in preferences are
				// held back, so only logs of other sessions are sent.
				if (startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getBoolean("is_session_independence_enabled", false)) {
					cursor = dbManager.database.rawQuery("SELECT rowid, LoggedData FROM LogsTable ORDER BY timestamp ASC LIMIT "
							+ batchSize, null);
				} else {
					cursor = dbManager.database.rawQuery("SELECT rowid, LoggedData FROM LogsTable where SessionId != ? ORDER BY timestamp ASC LIMIT "
							+ batchSize, new String[]{startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("SessionId", "")});
				}
				if (cursor.moveToFirst()) {
					do {
						// A row whose LoggedData isn't valid JSON throws here; the catch then
						// empties the batch and the phase stops.
						pendingLogs.put(new JSONObject(cursor.getString(1)));
						pendingRowIds.add(cursor.getLong(0));
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(), ex.getMessage());
				pendingLogs = new JSONArray();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				DatabaseManager.releaseMemory();
			}
			if (pendingLogs.length() <= 0) {
				break;
			}
			JSONArray eventsData = new JSONArray();
			JSONObject batch = new JSONObject();
			int event = 0;
			try {
				while (event < pendingLogs.length()) {
					// Rows must carry the batch id before upload, because a successful post
					// deletes by that id. Each row is matched by its rowid.
					executeUpdate(DatabaseManager.getInstance(startObject),
							"Update LogsTable Set SyncStatus = ? Where rowid = ?",
							new Object[]{sendingBatchId, pendingRowIds.get(event)});
					// Each event goes into the array as a JSON string, not as a nested object.
					eventsData.put(pendingLogs.getJSONObject(event).toString());
					event++;
				}
				DatabaseManager.releaseMemory();
				
				
				if (eventsData.length() > 0) {
					batch.put("events", eventsData);
				}
				if (batch.length() > 0) {
					if (!startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getBoolean("is_registration_successful", false)) {
						batch.put("register", buildDeviceInfo(startObject));
					}
					batch.put("UDID",startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("UDID", ""));
					batch.put("appKey",startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("AppKey", ""));
					postResult = uploadBatch(startObject, batch, sendingBatchId);
				} else {
					postResult = null;
				}
			}catch (Exception ex) {
				postResult = null;
			}
		} while ((postResult != null) && postResult.success && (pendingLogs.length() > 0));

		do {
			int sendingBatchId = ((new Random()).nextInt(99999999 - 1) + 1);
			DatabaseManager dbManager = DatabaseManager.getInstance(startObject);
			pendingSessions = new ArrayList <SessionRecord>();
			Cursor cursor = null;
			try {
				// isEndSession matches the IsEndSession column because SQLite column names ignore
				// case; only sessions that are ended and not yet marked sent are picked.
				cursor = dbManager.database.rawQuery("SELECT * FROM SessionInfo where isEndSession = 1 AND isSent = 0 LIMIT "
						+ batchSize, null);
				while (cursor.moveToNext()) {
					SessionRecord record = new SessionRecord();
					record.sessionId = cursor.getString(cursor.getColumnIndex("SessionId"));
					record.defaultInfo = cursor.getString(cursor.getColumnIndex("DefaultInfo"));
					record.offlineSession = cursor.getInt(cursor.getColumnIndex("isOfflineSession")) > 0;
					record.syncStatus = cursor.getInt(cursor.getColumnIndex("SyncStatus"));
					record.currentSession = cursor.getInt(cursor.getColumnIndex("IsCurrentSession")) > 0;
					record.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
					record.endTimestamp = cursor.getLong(cursor.getColumnIndex("endTimestamp"));
					record.timeZone = cursor.getString(cursor.getColumnIndex("TimeZone"));
					record.endSession = cursor.getInt(cursor.getColumnIndex("IsEndSession")) > 0;
					record.sessionLength = cursor.getFloat(cursor.getColumnIndex("sessionLength"));
					pendingSessions.add(record);
				}
			} catch (Exception ex) {
				AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(), ex.getMessage());
				pendingSessions = null;
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				DatabaseManager.releaseMemory();
			}

			if (pendingSessions != null && pendingSessions.size() > 0) {
				JSONObject batch = new JSONObject();
				try {
					if (pendingSessions.size() > 0) {
						JSONArray sessions = new JSONArray();
						for (SessionRecord session : pendingSessions) {
							// A session with no positive length (NULL reads as 0) is not sent but
							// is still tagged below, so a successful post deletes it too. If no
							// session qualifies, nothing is posted, the tagged rows are deleted
							// and the phase ends.
							if(session.sessionLength > 0){
								// defaultInfo must parse as a JSON object; if it doesn't, the
								// JSONException ends the phase and leaves the rows already tagged
								// as they are.
								JSONObject endSessionObj = new JSONObject(session.defaultInfo);
								endSessionObj.put("SessionId", session.sessionId);
								endSessionObj.put("timestamp", session.timestamp);
								endSessionObj.put("SessionLength", session.sessionLength);
								endSessionObj.put("Mode", session.offlineSession ? "Offline" : "Online");
								endSessionObj.put("UDID",startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("UDID", ""));
								sessions.put(endSessionObj.toString());
							}
							// Tags every row with this session id, not only the ended row read, so
							// a successful post deletes the whole session.
							executeUpdate(DatabaseManager.getInstance(startObject),
									"Update SessionInfo Set SyncStatus = ? Where SessionId = ?",
									new Object[]{sendingBatchId, session.sessionId});
						}
						DatabaseManager.releaseMemory();
						if (sessions.length() > 0) {
							batch.put("sessions", sessions);
						}
					}
					if (batch.length() > 0) {
						if (!startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getBoolean("is_registration_successful", false)) {
							batch.put("register", buildDeviceInfo(startObject));
						}
						batch.put("UDID",startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("UDID", ""));
						batch.put("appKey",startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("AppKey", ""));
						postResult = uploadBatch(startObject, batch, sendingBatchId);
					} else {
						executeUpdate(DatabaseManager.getInstance(startObject),
								"Delete from SessionInfo Where SyncStatus = ?",
								new Object[]{sendingBatchId});
						postResult = null;
					}
				} catch (JSONException ex) {
					postResult = null;
				}

			} else {
				postResult = null;
				break;
			}
		} while ((postResult != null) && postResult.success && (pendingSessions.size() > 0));
	}

	/**
	 * Runs one statement with bound arguments; a failure is only logged, so a log whose tag fails
	 * is still sent but is not deleted on success.
	 */
	private static void executeUpdate(DatabaseManager dbManager, String sql, Object[] bindArgs) {
		try {
			dbManager.database.execSQL(sql, bindArgs);
		} catch (Exception ex) {
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(), ex.getMessage());
		}
	}

	/**
	 * Posts the batch to the fixed log endpoint under ApiConfig.baseUrl. On success it records
	 * registration, which stops later batches from carrying device details. It then deletes, from
	 * both tables, every row tagged with this id, including rows left with the same id by an
	 * earlier failed post. If the post throws, the freshly constructed WebResponse is returned.
	 */
	public final WebResponse uploadBatch(Context startObject, JSONObject reqEvent, int sendingBatchId) {
		WebResponse result = new WebResponse();
		String requestUrl = "dataGrinch/mobile/logdevicedata";
		try {
			result = WebUtils.post(ApiConfig.baseUrl + requestUrl, reqEvent.toString(), startObject);
			if (result.success) {
				AppUtils.savePreference(startObject, "is_registration_successful", Boolean.TRUE);
				DatabaseManager.getInstance(startObject).queryLastInt(
						"Delete from LogsTable  Where SyncStatus = " + sendingBatchId);
				DatabaseManager.getInstance(startObject).queryLastInt(
						"Delete from SessionInfo  Where SyncStatus = " + sendingBatchId);
			}
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Collects screen, build, platform, time and form-factor details into one object and returns a
	 * one-element array holding its string form. On a JSONException the fields put so far are
	 * still returned.
	 */
	public final JSONArray buildDeviceInfo(Context startObject) {
		JSONObject deviceDetails = new JSONObject();
		try {
			WindowManager wm = (WindowManager) startObject.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width, height;
			Configuration config = startObject.getResources().getConfiguration();
			// Outside portrait the display's width and height are swapped, so the resolution is
			// reported as if in portrait: a landscape display of 1920 by 1080 reports 1080x1920.
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				width = display.getWidth();
				height = display.getHeight();
			} else {
				width = display.getHeight();
				height = display.getWidth();
			}

			deviceDetails.put("ScreenResolution", width + "x" + height);
			if (SessionUtils.isEmulator()) {
				deviceDetails.put("DeviceBuild", "Emulator");
			} else {
				deviceDetails.put("DeviceBuild", Build.DEVICE);
			}
			deviceDetails.put("Model", Build.MODEL).put("Platform", "Android").put("Brand", Build.BRAND).put("UDID",startObject.getSharedPreferences("App_pref",Context.MODE_PRIVATE).getString("UDID", ""));
			long currentTimeMillis;
			synchronized (SessionUtils.class) {
				currentTimeMillis = System.currentTimeMillis();
			}
			deviceDetails.put("timestamp", currentTimeMillis).put("timezone",SessionUtils.getTimezoneOffset());
			boolean largeTablet = ((startObject.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
			boolean xlargeTablet = ((startObject.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			// A tablet is any screen whose size class is large or xlarge; every other size counts
			// as a phone.
			boolean Tablet = largeTablet || xlargeTablet;
			deviceDetails.put("Device", (Tablet ? "Tablet" : "SmartPhone"));
		} catch (JSONException ex) {
			JSONArray userDetails = new JSONArray();
			userDetails.put(deviceDetails.toString());
			return userDetails;
		}
		JSONArray userDetails = new JSONArray();
		userDetails.put(deviceDetails.toString());
		return userDetails;
	}

}
