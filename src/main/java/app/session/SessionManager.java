/*
 * Tracks how many activities are open and turns changes in that count into session records and
 * event uploads. When the last activity ends, endSession records the session's end time and
 * length. Unless the session was ended explicitly, it then starts a timer that closes the session
 * if no activity opens during the countdown. setDispatchInterval runs a repeating Handler loop
 * that asks EventSyncService to sync while activities are open. logEvent stamps an event with
 * session id, device id and time, then hands it to the service or to the database. All three
 * methods share the static context, counter and timer, so appContext must be set first.
 */
package app.session;

import app.session.store.DatabaseManager;
import app.session.util.AppUtils;
import app.session.util.SessionUtils;
import app.session.util.TrackingKeys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.cloud.datagrinchsdk.utils.services.EventSyncService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 *         Class to track user events/actions.
 *
 */

public class SessionManager {

	public static Context appContext = null;

	/**
	 * Idle timer from the most recent endSession; each new call cancels and replaces it, so at
	 * most one is counting down.
	 */
	public static CountDownTimer sessionTimer;

	/**
	 * Count of open activities. endSession decrements it, and both the idle timer and the dispatch
	 * loop read it to decide whether the app is idle.
	 */
	public static int activityCount = 0;

	private static volatile Handler dispatchHandler;

	private static volatile Runnable dispatchRunnable;

	public void endSession() {
		try {
			// Pre-decrement: with one open activity the count becomes 0 and the end path runs.
			// Extra calls push it below zero and still take this path.
			if (--activityCount <= 0) {

				if (SessionUtils.isNetworkAvailable(appContext)) {
					Intent serviceIntent = new Intent(appContext,
							EventSyncService.class);
					// Same sync code the dispatch loop sends, so pending events go out when the
					// last activity closes and a network is up.
					serviceIntent.putExtra("syncTask", 1011);
					appContext.startService(serviceIntent);
				}

				long endTimestamp;
				synchronized (SessionUtils.class) {
					endTimestamp = System.currentTimeMillis();
				}
				long currentTimestamp;
				synchronized (SessionUtils.class) {
					currentTimestamp = System.currentTimeMillis();
				}
				// sessionLength is computed in SQL from the row's stored start timestamp, in
				// minutes. A start of 1,000,000 ms and an end of 1,090,000 ms gives 90,000 /
				// 60,000.00 = 1.5.
				String updateQueryWithDisp = "Update SessionInfo Set endTimestamp = "
						+ endTimestamp
						+ ",  sessionLength = ("
						+ currentTimestamp
						+ " - timestamp) / (60 * 1000.00) "
						+ "Where "
						+ "SessionId"
						+ " = '"
						+ AppUtils.getSessionId(appContext) + "'";
				Intent updateInsertService = new Intent(appContext,
						EventSyncService.class);
				updateInsertService.putExtra("syncTask", 1014);
				updateInsertService.putExtra("query1", updateQueryWithDisp);

				// If the service can't be started, the same update runs directly against the
				// database, so the end time is still written.
				try {
					appContext.startService(updateInsertService);
				} catch (IllegalStateException e) {
					Log.getStackTraceString(e);
					DatabaseManager.getInstance(appContext).queryLastInt(
							updateQueryWithDisp);
				}

				Boolean isEndSessionExplicitly = AppUtils.getBoolean(
						appContext, "is_session_end_explicitly");
				if (!isEndSessionExplicitly) {
					long time = AppUtils.getLong(
							appContext,
							"user_provided_time");
					// The stored time is in seconds: 30 becomes 30,000 ms, and any negative value
					// falls back to 10,000 ms.
					if (time < 0) {
						time = 10000;
					} else {
						time = time * 1000;
					}

					// On the first call no timer exists yet, and the resulting error is ignored.
					try {
						sessionTimer.cancel();
					} catch (Exception e) {
					}

					// closes the session once the timeout passes without a new activity
					sessionTimer = new CountDownTimer(time, 1000) {

						public void onTick(long millisUntilFinished) {

						}

						// Closes only if a session is still marked started and no activity opened
						// during the countdown. It then resets the explicit-end flag for the next
						// session.
						public void onFinish() {
							Boolean isStarted = AppUtils.getBoolean(
									appContext,
									"is_start_session");
							if (isStarted) {
								if (activityCount == 0) {
									SessionUtils.closeSession(appContext, false);
									AppUtils.setBoolean(appContext,
											"is_session_end_explicitly",
											Boolean.FALSE);
								}
							}
						}
					}.start();

				}

			}

		} catch (Exception e) {
		}
	}

	/**
	 * <p>
	 * set data/event dispatch interval in minutes to send data to server after
	 * such an interval.
	 * 
	 * @param context
	 *            Current Application Context
	 */

	public final void setDispatchInterval(final Context context,
			final int interval) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"App_pref",
					Context.MODE_PRIVATE).edit();
			// The interval is saved before the loop is rebuilt, so a value of zero or less is
			// still stored even though it stops the loop.
			editor.putInt("dispatch_interval", interval);
			editor.apply();

			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one. Otherwise the error is swallowed after the preference is saved and no
			// loop starts.
			final Handler handler = new Handler();

			// interval is in minutes, so 5 gives 300000 ms. Each call replaces the previous
			// self-repeating loop, and an interval of zero or less only stops it.
			if (dispatchHandler != null && dispatchRunnable != null) {
				dispatchHandler.removeCallbacks(dispatchRunnable);
			}
			dispatchRunnable = null;
			if (interval <= 0) {
				return;
			}
			dispatchHandler = handler;
			dispatchRunnable = new Runnable() {
				@Override
				public void run() {
					try {
						// The sync is sent only while at least one activity is open, but the loop
						// keeps rescheduling while idle.
						if (activityCount > 0) {
							Intent syncIntent = new Intent(context,
									EventSyncService.class);
							syncIntent.putExtra("syncTask", 1011);
							context.startService(syncIntent);
						}
					} catch (Exception e) {
						// do nothing.
					} finally {
						// Reschedules only while this runnable is still the current one, so a
						// later call that clears or replaces dispatchRunnable ends this loop after
						// its next run.
						if (dispatchRunnable == this) {
							// The delay is computed in int arithmetic: 35,791 minutes is the
							// largest interval that fits, and larger values wrap.
							handler.postDelayed(this, interval * 60 * 1000);
						}
					}
				}
			};
			handler.postDelayed(dispatchRunnable, interval * 60 * 1000);
		} catch (Exception e) {
		}
	}

	/**
	 * Adds a custom event.
	 * 
	 * @param context
	 *            Current Application Context
	 * @param eventName
	 *            Tag name to identify custom event.
	 * @param eventData
	 *            An object containing data to be associated with the event.
	 */

	public final void logEvent(final Context context, final String eventName,
			final Map eventData) {
		try {
			// For CustomLogs only, TrackingKeys.excludedKeys are removed from the caller's map in
			// place.
			if (eventName.equals("CustomLogs")) {
				HashSet<String> rejectKeys = new HashSet<String>(
						Arrays.asList(TrackingKeys.excludedKeys));
				eventData.keySet().removeAll(rejectKeys);
			}
			// A Type key already in the map is kept over eventName. Any failure here, such as a
			// null map, drops the event through the outer catch.
			if (!eventData.containsKey("Type")) {
				eventData.put("Type", eventName);
			}
			JSONObject obj = new JSONObject(eventData);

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

			// Code 1010 carries the serialized event. If the service can't start, the same object
			// is saved to the database instead.
			try {
				Intent intent = new Intent(context, EventSyncService.class);
				intent.putExtra("syncTask", 1010);
				intent.putExtra("mDataKey", (String) null);
				intent.putExtra("mLogDataModel", obj.toString());
				context.startService(intent);
			} catch (IllegalStateException e) {
				Log.getStackTraceString(e);
				DatabaseManager.getInstance(context).saveLog(obj, context);
			}

		} catch (Exception e) {
		}
	}

}
