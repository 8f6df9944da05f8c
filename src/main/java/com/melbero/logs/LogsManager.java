/*
 * Declares static native methods for writing messages at four levels and for adding, removing,
 * listing, filtering and syncing log targets. No Java state is held, and the native code carries
 * out every call.
 */
package com.melbero.logs;

public class LogsManager 
{
	// **********************************************************************************
	// Native Methods
	// **********************************************************************************
	
	public static native void LogDebug   ( final String data );
	public static native void LogInfo    ( final String data );
	public static native void LogWarning ( final String data );
	public static native void LogError   ( final String data );

	/**
	 * Only signatures exist in Java, so checks on null strings or non-positive counts rest with
	 * the native side.
	 */
	public static native void AddLogBufferMemory ( final String name, final int numLines );
	public static native void AddLogBufferLogs ( final String deviceFile, final int lineSize );
	public static native void AddLogAndroid ( final String tag, final String priority );
	public static native String AddLogFile ( final String fileName, final String outputDir, final String tHrEaD, int maxSize, int maxFiles );
	
	public static native void Remove ( final String deviceInfo  );
	public static native void RemoveAll ( );
	
	public static native void RemoveFromSourcePath( final String sourcePath, final int lvl );
	
	public static native void MinLevel ( int minLevel, final String SourcePath );
	public static native void Sync ( );
	
	public static native String [] List ( );
	
	// **********************************************************************************
	// Native library
	// **********************************************************************************
	static 
	{
		// This runs once, when the class is first initialized. If the library cannot be loaded, an
		// UnsatisfiedLinkError is thrown and no native method here can be called.
		System.loadLibrary( "cgxlogs" );
	}
}
