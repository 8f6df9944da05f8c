/*
 * Java handle for a native object from the CGXLib library. It is created from a host, port and
 * user, either a password or a client key with passphrase, and source and target file lists. The
 * native constructor returns a handle kept in thisC_, which finalize passes to Destructor.
 * LastError, Running and Interrupt act on the native side.
 */
package com.melbero.cgxlib.utils;

import androidx.annotation.Keep;

@Keep
public class PublishSFTP {
	static {
		System.loadLibrary("CGXLib");
	}

	private long			thisC_ = 0;
	private native long		Constructor(String host, int port, String user, String passw, String[] sourcefiles, String[] targetfiles);
	private native long		Constructor(String host, int port, String user, byte[] clientKey, String passphrase, String[] sourcefiles, String[] targetfiles);
	private native void		Destructor(long thisC);

	@Keep
	public native String LastError();
	@Keep
	public native boolean Running();
	@Keep
	public native void Interrupt();

	@Keep
	public PublishSFTP(String host, int port, String user, String passw, String[] sourcefiles, String[] targetfiles) {
		thisC_ = Constructor(host, port, user, passw, sourcefiles, targetfiles);
	}
	@Keep
	public PublishSFTP(String host, int port, String user, byte[] clientKey, String passphrase, String[] sourcefiles, String[] targetfiles) {
		thisC_ = Constructor(host, port, user, clientKey, passphrase, sourcefiles, targetfiles);
	}
	@Override
	public void	finalize() throws Throwable {
		Destructor(thisC_);
		super.finalize();
	}
}
