/*
 * Collects, for each key, the times of up to five event types and dumps them as text lines to
 * external storage. The map of records is static and stays null until getInstance has run, so
 * getInstance must come before clearRecords, recordEvent or saveToFile. recordEvent finds or
 * creates the record for a key and stores the current wall-clock millis in the slot picked by the
 * event type. It does nothing unless the static enabled flag is true. saveToFile then writes every
 * record in ascending key order.
 */
package com.melvaRel.GameCloud;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.TreeMap;

public class PerformanceLogger {
	
	private static PerformanceLogger instance = null;
	private static TreeMap<Long, PerformanceRecord> records = null;
	private static boolean enabled = false;
	
	public static final int EVENT_TYPE_1 = 1;
	public static final int EVENT_TYPE_2 = 2;
	public static final int EVENT_TYPE_3 = 3;
	public static final int EVENT_TYPE_4 = 4;
	public static final int EVENT_TYPE_5 = 5;
	
	/**
	 * One output row: the key it is stored under plus one slot per event type; a slot that is
	 * never updated stays 0.
	 */
	private class PerformanceRecord {
		private long eventTime1;
		private long eventTime2;
		private long eventTime3;
		private long eventTime4;
		private long eventTime5;
		public long key;
		
		/**
		 * A second event of the same type overwrites the earlier value, so only the latest time is
		 * kept; a type outside 1..5 changes only key.
		 */
		public void update(long time, int eventType, long value){
			key = time;
			switch (eventType){
			case EVENT_TYPE_2 :
				eventTime2 = value;
				break;
			case EVENT_TYPE_3:
				eventTime3 = value;
				break;
			case EVENT_TYPE_4 :
				eventTime4 = value;
				break;
			case EVENT_TYPE_5 :
				eventTime5 = value;
				break;
			case EVENT_TYPE_1 :
				eventTime1 = value;
				break;
			default:
				break;
			}
		}
	}
	
	public static PerformanceLogger getInstance(){
		if (instance == null){
			PerformanceLogger.instance = new PerformanceLogger();
			if (records == null){
				// Compares Long keys in their natural ascending order, which is the row order
				// saveToFile writes.
				records = new TreeMap<Long, PerformanceRecord>(new Comparator<Long>() {
					@Override
					public int compare(Long lhs, Long rhs) {
						return lhs.compareTo(rhs);
					} });
			}
		}
		return instance;
	}
	
	public void clearRecords(){
		records.clear();
	}
	
	public void recordEvent(int event, long timeStamp){
		if (!isEnabled()){
			return;
		}
		
		// Events that share a timeStamp fill one record: recordEvent(1, 42) then recordEvent(3,
		// 42) set eventTime1 and eventTime3 of the same row 42.
		PerformanceRecord record = records.get(timeStamp);
		if (record == null){
			record = new PerformanceRecord();
		}
		// The stored value is the time of this call, not timeStamp; timeStamp only picks the row.
		record.update(timeStamp, event, System.currentTimeMillis());
		records.put(timeStamp, record);
	}
	
	
	public boolean isEnabled(){
		return PerformanceLogger.enabled;
	}
	
	/**
	 * Each call writes a new file named by the current millis, one line "key,t1,t2,t3,t4,t5" per
	 * record; unset times print as 0. mkdirs creates any missing directory levels. Records are
	 * kept after saving, and errors are printed and swallowed.
	 */
	public void saveToFile(){
		try{
			String sdCardRootPath = Environment.getExternalStorageDirectory().getPath() + "";
			File dirShare = new File(sdCardRootPath + "/ubitus/share");
			if (!dirShare.exists()) {
				dirShare.mkdirs();
			}
			String state = Environment.getExternalStorageState();
			// The directory step above runs even when storage is not mounted; only the file
			// writing is skipped then.
			if (Environment.MEDIA_MOUNTED.equals(state)){
				long debugId = System.currentTimeMillis();
				FileOutputStream outStream = new FileOutputStream(dirShare.getPath() + "/Performance" + debugId + ".txt");
				for(Long key : records.keySet()){
					String writeString = key + "," + records.get(key).eventTime1 + "," + records.get(key).eventTime2 + "," 
							+ records.get(key).eventTime3 + "," + records.get(key).eventTime4 + "," 
							+ records.get(key).eventTime5 + "\n";
					outStream.write(writeString.getBytes());
				}
				outStream.close();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
