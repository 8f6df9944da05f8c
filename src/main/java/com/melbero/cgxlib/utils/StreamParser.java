/*
 * Wrapper around a native parser in CGXLib, selected by an H26XType. ParseFrame takes frame bytes
 * with flags, GetParameters fills the vps, sps and pps buffers, and SetFramerate configures the
 * parser.
 */
package com.melbero.cgxlib.utils;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public class StreamParser {
	static {
		System.loadLibrary("CGXLib");
	}

	@SuppressWarnings("unused")
	@Keep
	public enum H26XType {
		MIN_VALUE,

		H264,
		H265,

		MAX_VALUE
	}

	@Keep
	public StreamParser(H26XType type) {
		thisC_ = 0;

		Constructor(type);
	}
	@Override
	public final void finalize() throws Throwable {
		Destructor();

		super.finalize();
	}

	@Keep
	private long thisC_ = 0;
	private native void Constructor(H26XType type);
	private native void Destructor();

	@Keep
	public native int ParseFrame(byte[] data, int flags);
	@Keep
	public native int GetParameters(ByteBuffer vps, ByteBuffer sps, ByteBuffer pps);
	@Keep
	public native void SetFramerate(int framerate);
}
