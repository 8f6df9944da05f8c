/*
 * Keeps one shared SQLite connection for session and log rows and writes to it. getInstance builds
 * the manager on first use. Its constructor opens the database through the inner helper, which
 * creates both tables on a fresh install or migrates an older schema, and then applies any size
 * cap stored under maximum_database_size. saveSession and saveLog write through the public
 * database field, which SyncManager also queries directly, and the two query helpers read one
 * integer from arbitrary SQL. Outside the upgrade steps, failures are logged and swallowed, so
 * callers get a default value or a skipped write instead of an exception.
 */
package app.session.store;

import app.session.util.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class DatabaseManager {

	/**
	 * Set once by the constructor; null if openDatabase could not obtain a writable database.
	 */
	public SQLiteDatabase database;
	public static DatabaseManager instance;

	public DatabaseManager(Context context){ 
		if(database == null){
			database = openDatabase(context);
		}
	}

	public static DatabaseManager getInstance(Context context) {
		if(instance == null){
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	/**
	 * getWritableDatabase is the call that runs the helper's onCreate or onUpgrade, so a failing
	 * upgrade surfaces here and is logged. The size preference defaults to -1, meaning no cap, and
	 * a stored value is applied only when it differs from the current maximum. Returns null only
	 * if obtaining the database threw; a failure while setting the size still returns the open
	 * database.
	 */
	public final SQLiteDatabase openDatabase(Context context){
		SQLiteDatabase database = null;
		try{
			DatabaseHelper databaseHelper = new DatabaseHelper(context);
			database = databaseHelper.getWritableDatabase();
			database.setMaxSqlCacheSize(1); // Limiting cache size.
			SharedPreferences pref=context.getSharedPreferences("App_pref",Context.MODE_PRIVATE);
			long currentSetValue = pref.getLong("maximum_database_size", -1);
			if(((currentSetValue > -1) && (database.getMaximumSize() != currentSetValue))){
				database.setMaximumSize(currentSetValue);
			}
		}catch(Exception ex){
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(),ex.getMessage());
		}

		return database;
	}

	/**
	 * Upserts one session row keyed by session id and start timestamp, the pair the unique
	 * constraint covers: it updates first and inserts only when no row matched.
	 * SyncTimeInfo.TIME_STAMP names the same column as SessionInfo.TIME_STAMP. endTimestamp is
	 * written as 0 on both paths, so saving a session again clears its end time; sessionLength and
	 * isSent are not written here.
	 */
	public void saveSession(SessionRecord record){
		try{
			ContentValues cv = new ContentValues();
			cv.put(SessionInfo.SESSION_ID,record.sessionId);
			cv.put(SessionInfo.DEFAULT_INFO, record.defaultInfo);
			cv.put(SessionInfo.IS_OFFLINE_SESSION, record.offlineSession);
			cv.put(SessionInfo.SYNC_STATUS, record.syncStatus);
			cv.put(SessionInfo.IS_CURRENT_SESSION, record.currentSession);
			cv.put(SyncTimeInfo.TIME_STAMP, record.timestamp);
			cv.put(SessionInfo.END_TIMESTAMP, 0);
			cv.put(SessionInfo.TIME_ZONE, record.timeZone);
			cv.put(SessionInfo.IS_END_SESSION, record.endSession);
			long upResult = database.update(Table_Names.SESSIONINFO_TABLE, cv, SessionInfo.SESSION_ID + "=? And " + SyncTimeInfo.TIME_STAMP + "=?", new String[]{record.sessionId,String.valueOf(record.timestamp)});
			if(upResult == 0){
				database.insert(Table_Names.SESSIONINFO_TABLE, null, cv);  
			}
		} catch (Exception ex) {
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(),
					ex.getMessage());
		}
	}

	/**
	 * Stores the whole JSON object as LoggedData, tagged with the session id now in preferences,
	 * or an empty string if none is saved. A missing Type or timestamp key makes getString or
	 * getLong throw, so nothing is inserted. insert returns -1 rather than throwing when the same
	 * session already has a log at this timestamp, so that log is dropped without reaching the
	 * catch.
	 */
	public void saveLog(JSONObject loggedInfo, Context context) {
		try {
			ContentValues cv = new ContentValues();
			cv.put(LoggedInfo.SESSION_ID, context.getSharedPreferences("App_pref",
					context.MODE_PRIVATE).getString("SessionId",""));
			cv.put(LoggedInfo.TYPE, loggedInfo.getString("Type"));
			cv.put(LoggedInfo.TIME_STAMP, loggedInfo.getLong("timestamp"));
			cv.put(LoggedInfo.LOGGED_DATA, loggedInfo.toString());

			database.insert(Table_Names.LOGS_TABLE, null, cv);

		} catch (Exception ex) {
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(), ex.getMessage());
		}
	}

	/**
	 * Returns column 0 of the first row, or 8 when there is no row or the query throws. A NULL
	 * cell reads as 0 through getInt, so an aggregate over an empty table gives 0, not 8.
	 */
	public final int queryFirstInt(String query) {
		Cursor c = null;
		int firstInt = 8;
		try {
			c = database.rawQuery(query, null);
			if(c.moveToFirst()) {
				firstInt = c.getInt(0);
			}
		}
		catch (Exception ex) {
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(),ex.getMessage());
		}
		finally{
			if(c != null && !c.isClosed()){
				c.close();
			}
			releaseMemory();
		}

		return firstInt;
	}

	/**
	 * Steps through every row and returns column 0 of the last one, or -1 when there are none or
	 * the query fails; the DELETE statements that uploadBatch passes here return no rows, so they
	 * yield -1.
	 */
	public int queryLastInt(String query){
		Cursor c = null;
		int lastInt = -1;

		try {
			c = database.rawQuery(query,null);
			if ((c.getCount() > 0)) {
				while (c.moveToNext()) {
					lastInt = c.getInt(0);
				}
			}          
		}
		catch (Exception ex) {
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(),ex.getMessage());
		}
		finally{
			if(c != null && !c.isClosed()){
				c.close();
			}
		}
		return lastInt;
	}

	/**
	 * Returns the byte count SQLite reports as freed, or 0 if the call threw.
	 */
	public static int releaseMemory(){
		int releasedMemory = 0;
		try{
			releasedMemory = SQLiteDatabase.releaseMemory();
		}catch(Exception ex){
			AppUtils.logException("DGException :: DBManager :: " + Thread.currentThread().getStackTrace()[2].getMethodName(),ex.getMessage());
		}
		return releasedMemory;
	}

	private static class SessionInfo{
		private static final String SESSION_ID = "SessionId";
		protected static final String DEFAULT_INFO = "DefaultInfo";
		protected static final String TIME_ZONE = "TimeZone";
		private static final String IS_OFFLINE_SESSION = "isOfflineSession";
		private static final String END_TIMESTAMP = "endTimestamp";
		private static final String IS_END_SESSION = "IsEndSession";
		private static final String SYNC_STATUS = "SyncStatus";
		private static final String IS_CURRENT_SESSION = "IsCurrentSession";
		private static final String IS_SENT = "isSent";
		protected static final String TIME_STAMP = "timestamp";
		private static final String SESSION_LENGTH = "sessionLength";
	}

	private static class LoggedInfo{    
		protected static final String SESSION_ID = "SessionId";
		protected static final String TYPE = "Type";
		protected static final String LOGGED_DATA = "LoggedData";
		protected static final String TIME_STAMP = "timestamp";
		private static final String SYNC_STATUS = "SyncStatus";
	}

	private static class SyncTimeInfo{
		protected static final String TIME_STAMP = "timestamp";
	}

	/**
	 * As an inner class it can hand DatabaseManager.this to upgradeSessionTable. Raising
	 * DATABASE_VERSION makes the next getWritableDatabase call run onUpgrade on existing
	 * databases.
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {

		private static final int DATABASE_VERSION = 8;
		private static final String DATABASE_NAME = "DataGrinch";

		public Context context;

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		/**
		 * Builds both tables at the current schema, including endTimestamp, isSent and
		 * sessionLength, so a fresh install needs no migration. Each table is unique on session id
		 * plus timestamp; a failure is logged, not rethrown.
		 */
		@Override
		public void onCreate(SQLiteDatabase database) {
			try{
				database.execSQL("create table " + Table_Names.SESSIONINFO_TABLE + "("
						+ SessionInfo.SESSION_ID + " text, "
						+ SessionInfo.DEFAULT_INFO + " text not null, "
						+ SessionInfo.IS_OFFLINE_SESSION + " boolean default 0, "
						+SessionInfo.IS_CURRENT_SESSION +" boolean default 0, "
						+ SessionInfo.TIME_STAMP + " bigint not null, "
						+ SessionInfo.END_TIMESTAMP + " bigint, "
						+ SessionInfo.TIME_ZONE + " text not null, "
						+ SessionInfo.IS_END_SESSION + " boolean default 0, "
						+SessionInfo.SYNC_STATUS +" integer default 0, "
						+SessionInfo.IS_SENT+" boolean default 0, "
						+SessionInfo.SESSION_LENGTH+" real, "
						+"unique("+SessionInfo.SESSION_ID+", "+SessionInfo.TIME_STAMP+") );");

				database.execSQL("create table " + Table_Names.LOGS_TABLE + "("
						+LoggedInfo.SESSION_ID + " text not null, "
						+LoggedInfo.TYPE + " text not null,"
						+ LoggedInfo.LOGGED_DATA + " text not null, "
						+LoggedInfo.TIME_STAMP+" bigint not null, "
						+LoggedInfo.SYNC_STATUS+" integer default 0, "
						+"unique("+LoggedInfo.SESSION_ID+", "+LoggedInfo.TIME_STAMP+"));");
				// Same rule as openDatabase: a non-negative stored size is applied only if it
				// differs from the current maximum.
				long currentSetValue = AppUtils.getLongPreference(context,"maximum_database_size");
				if(((currentSetValue > -1) && (database.getMaximumSize() != currentSetValue))){
					database.setMaximumSize(currentSetValue);
				}
			}catch(Exception ex){
				AppUtils.logException("DGException :: DatabaseHelper :: " + Thread.currentThread().getStackTrace()[2].getMethodName(), ex.getMessage());
			}
		}

		/**
		 * Runs on every version step. sessionLength is filled in whole minutes because both
		 * operands are integers: a start of 1,000,000 and an end of 1,090,000 give 90,000 / 60,000
		 * = 1. Rows with a NULL endTimestamp get NULL. Any SQLException stops the remaining steps
		 * and is thrown on, so that the helper keeps the old version and the next open runs the
		 * upgrade again; openDatabase logs it.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try{
				db.execSQL("ALTER TABLE " + Table_Names.SESSIONINFO_TABLE + " ADD "
						+ SessionInfo.SESSION_LENGTH + " real");
				// Only versions before 7 lack endTimestamp and isSent, which the update below reads.
				if(oldVersion < 7)
					upgradeSessionTable(DatabaseManager.this, db);
				db.execSQL("Update " + Table_Names.SESSIONINFO_TABLE  	+ " set " +
						SessionInfo.SESSION_LENGTH + " = ( " + SessionInfo.END_TIMESTAMP+
						" - "+SessionInfo.TIME_STAMP+" ) / (60 * 1000)");
			}catch(SQLException sqlEx){
				throw sqlEx;
			}
		}
	}


	// Adds the end timestamp and sent columns of schema version 7 and closes sessions already marked as ended
	public static void upgradeSessionTable(DatabaseManager dbMgr, SQLiteDatabase db) {
		// In existing rows endTimestamp starts NULL and isSent starts 0, so every session ended
		// before the upgrade counts as unsent.
		db.execSQL("ALTER TABLE "+Table_Names.SESSIONINFO_TABLE+" ADD "+SessionInfo.END_TIMESTAMP+" bigint");
		db.execSQL("ALTER TABLE "+Table_Names.SESSIONINFO_TABLE+" ADD "+SessionInfo.IS_SENT+" boolean default 0");
		
		
		String endSessionStatus = String.valueOf(1);
		Cursor c = null;
		ArrayList <SessionRecord> pendingEndSessions = null;
		try{
			// Collects every row already marked ended before any update runs. The bound string 1
			// matches because a boolean column has numeric affinity. The just-added endTimestamp
			// is NULL, which getLong reads as 0.
			c = db.query(Table_Names.SESSIONINFO_TABLE, null, SessionInfo.IS_END_SESSION+"=?", new String[]{endSessionStatus}, null, null, null);
			pendingEndSessions = new ArrayList <SessionRecord>();
			while(c.moveToNext()){
				SessionRecord endSession = new SessionRecord();
				endSession.sessionId = c.getString(c.getColumnIndex(SessionInfo.SESSION_ID));
				endSession.defaultInfo = c.getString(c.getColumnIndex(SessionInfo.DEFAULT_INFO));
				endSession.offlineSession = c.getInt(c.getColumnIndex(SessionInfo.IS_OFFLINE_SESSION)) > 0;
				endSession.syncStatus = c.getInt(c.getColumnIndex(SessionInfo.SYNC_STATUS));
				endSession.currentSession = c.getInt(c.getColumnIndex(SessionInfo.IS_CURRENT_SESSION)) > 0;
				endSession.timestamp = c.getLong(c.getColumnIndex(SessionInfo.TIME_STAMP));
				endSession.endTimestamp = c.getLong(c.getColumnIndex(SessionInfo.END_TIMESTAMP));
				endSession.timeZone = c.getString(c.getColumnIndex(SessionInfo.TIME_ZONE));
				endSession.endSession = c.getInt(c.getColumnIndex(SessionInfo.IS_END_SESSION)) > 0;
				pendingEndSessions.add(endSession);
			}
		}catch(SQLiteConstraintException sqlEx){
			pendingEndSessions = null;
		}finally{
			if(c != null && !c.isClosed()){
				c.close();
			}
			releaseMemory();
		}
		// Each session's end time becomes the start timestamp of its ended row. Example: session A
		// has rows at 1,000,000 (open) and 1,120,000 (ended). The first update gives the ended row
		// DefaultInfo {"Event":"End"}. The second, without DefaultInfo, marks both rows ended and
		// not current with endTimestamp 1,120,000, so onUpgrade then computes lengths 2 and 0.
		// With several ended rows, the last one read sets the end time.
		for(SessionRecord endSession : pendingEndSessions){
			String sessionId = endSession.sessionId;
			long endTS = endSession.timestamp;
			try {
				ContentValues values = new ContentValues();
				values.put(SessionInfo.IS_CURRENT_SESSION, false);
				values.put(SessionInfo.END_TIMESTAMP, endTS);
				values.put(SessionInfo.IS_END_SESSION, true);
				JSONObject defaultInfo = new JSONObject();
				defaultInfo.put("Event", "End");
				values.put(SessionInfo.DEFAULT_INFO, defaultInfo.toString());
				db.update(Table_Names.SESSIONINFO_TABLE, values, SessionInfo.SESSION_ID + "=? AND "+
						SessionInfo.IS_END_SESSION + "=? ",
						new String[] { sessionId, String.valueOf(1) });
				values.remove(SessionInfo.DEFAULT_INFO);
				db.update(Table_Names.SESSIONINFO_TABLE, values, SessionInfo.SESSION_ID + "=?",
						new String[] { sessionId });
				
			} catch (Exception e) {
				AppUtils.logException("DGException :: DBManager :: " +
						Thread.currentThread().getStackTrace()[2].getMethodName(), e.getMessage());
			}
		}

	}

	private class Table_Names{
		private static final String LOGS_TABLE = "LogsTable";
		private static final String SESSIONINFO_TABLE = "SessionInfo";
	}

}
