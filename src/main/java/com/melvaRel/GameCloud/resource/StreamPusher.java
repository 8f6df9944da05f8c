/*
 * Gates live-stream push and stop requests behind one static ready flag and hands each accepted
 * request to the player on a new background thread. Each accepted call clears the flag first, so
 * further push or stop calls are refused with a log line until setPushReady(true) is called again.
 */
package com.melvaRel.GameCloud.resource;

import android.util.Log;

import com.melvaRel.GameCloud.CloudGamePlayer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StreamPusher {
	/* For live stream */
	private static String TAG = "WatchHandler";
    /**
     * Starts false, so no push or stop is accepted until setPushReady(true) runs.
     */
    private static boolean pushReady = false;
    private static int MAX_KEY_LENGTH = 1024;
	
	private static String md5Hex(String message) {
		byte[] hash;

		try {
			hash = MessageDigest.getInstance("MD5").digest(message.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("NoSuchAlgorithmException", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}
	/**
	 * Stop stream push on a background thread.
	 */
	public static void stopPushStream() {
		if (!pushReady) {
			Log.i(TAG, "Not ready to stop stream");
			return;
		}
	    setPushReady(false);
        new Thread(TAG + ".stopPushStream()") {
        	@Override
        	public void run() {							
               	 CloudGamePlayer player = Entry.m_player;
               	 if (player != null) {
	                	player.stopPushStream();
               	}
           } 
        }.start();
	}
	
	public static void pushStream(String host, String key) {
		// A null or empty host or key returns silently, without logging and without touching the
		// ready flag.
		if (host == null || host.length() == 0 || key == null || key.length() == 0 ) {
			return;
		}
		// Example: a 1025-character key is logged and refused, while one of exactly 1024
		// characters passes this check.
		if (key.length() > MAX_KEY_LENGTH) {
			Log.i(TAG, "rtmp key length = " + key.length() + ", longer tham " + MAX_KEY_LENGTH);
			return;
		}
		
		if (!pushReady) {
			Log.i(TAG, "Not ready to push stream");
			return;
		}
		// Cleared before the thread starts so that a second call arriving while this push is in
		// flight is turned away.
		setPushReady(false);
        new Thread(TAG + ".pushStream()") {
        	@Override
        	public void run() {
        		try {
	               	 CloudGamePlayer player = Entry.m_player;
	               	 if (player != null) {
		                	player.pushStream(host, key);
	               	}
               } catch (Exception e) {
            	   
               }
           } 
        }.start();
	}
	
	public static void setPushReady(boolean pushReady) {
		StreamPusher.pushReady = pushReady;
	}
}
