package com.melbero.cgxlib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.annotation.Keep;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Plays the PCM data provided by the native code through an AudioTrack
 */
@Keep
public class AudioPlayer{
	private boolean running = true;

	private CGXSession session;

	/**
	 * The audio track that plays the sound
	 */
	private AudioTrack player = null;

	/**
	 * Synchronize access to the audio track from different threads
	 */
	private Lock playerLock = null;

	@Keep
	private long nativeHandle; // pointer to the native counterpart

	static {
		System.loadLibrary("CGXLib");
	}

	public AudioPlayer(long _nativeHandle, CGXSession pSession, int _samplingRate, int _channel){
        session = pSession;
		nativeHandle = _nativeHandle;

		player = new AudioTrack(AudioManager.STREAM_MUSIC, _samplingRate, _channel == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
				32, AudioTrack.MODE_STREAM, session.audioSync.audioSessionId);

		//Play audiotrack in streaming mode
		player.stop();

		//init object for mutex
		playerLock = new ReentrantLock();

		running = true;
	}

	/**
	 * Feeds the data from the native code to the audio track until interrupted, then releases the track
	 */
	@Keep
	public void CoreLoop(){
		byte[] data = new byte[384000];
		while (!IsInterrupted(nativeHandle)) {
			int nbBytes = GetDataForAudioPlayer(nativeHandle, data, 2000);
			if (nbBytes > 0 && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING){
				player.write(data, 0, nbBytes);
			}

			try {
				Thread.sleep(1);
			} catch (InterruptedException ie) { }
		}

		playerLock.lock();
		player.stop();
		player.release();
		player = null;
		playerLock.unlock();
	}

	public void Pause(){
		playerLock.lock();
		if(player != null)
			player.stop();
		playerLock.unlock();
	}

	public void PlayBuffer(int length, byte[] buffer) {
		player.write(buffer, 0, length);
	}

	/**
	 * Resumes the playback of the audio track
	 */
	public void Resume(){
		playerLock.lock();

		if(player != null) player.play();
		playerLock.unlock();
	}

	/**
	 * Return the number of bytes written to the buffer pBuffer
	 * @param pBuffer byte array of size at least at max size of any packet
	 * @param pMaxSize maximum size passed to the native side
	 * @return the number of bytes to play
	 */
	private native int GetDataForAudioPlayer(long pObject, byte[] pBuffer, int pMaxSize);

	private native boolean IsInterrupted(long pObject);
}
