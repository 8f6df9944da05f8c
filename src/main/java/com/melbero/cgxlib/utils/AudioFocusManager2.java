/*
 * Keeps the session's audio player in step with system audio focus. paused records whether the app
 * wants playback and focusGranted whether focus is held. The player is resumed only when both
 * allow it and is paused whenever focus is abandoned or lost. On Android O and later a prebuilt
 * AudioFocusRequest is used; below that the legacy calls take this object as listener. The lock
 * serialises request, abandon and focus-change callbacks around focusGranted.
 */
package com.melbero.cgxlib.utils;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.concurrent.locks.ReentrantLock;

public final class AudioFocusManager2 implements AudioManager.OnAudioFocusChangeListener {
	public CGXSession			session = null;
	public AudioManager			audioManager = null;
	public AudioFocusRequest	focusRequest = null;

	public ReentrantLock		lock = null;
	public boolean				focusGranted = false;

	public int					audioSessionId = 0;
	public int					focusState = 0;
	public boolean				paused = true;

	public final void	abandonFocus() {
		lock.lock();

		if(!focusGranted) {
			lock.unlock();

			return;
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Abandoning succeeds when the call returns GRANTED, which makes focusGranted false
			// and pauses the player.
			focusGranted = audioManager.abandonAudioFocusRequest(focusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		} else {
			focusGranted = audioManager.abandonAudioFocus(this) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		}
		if(!focusGranted)
			session.AudioPlayerPause();

		lock.unlock();
	}
	public final void	setPaused(boolean value) {
		if(paused == value)
			return;

		paused = value;

		// Without focus only the flag changes; requestFocus or a GAIN callback applies it later.
		if(focusGranted) {
			if(paused)
				session.AudioPlayerPause();
			else
				session.AudioPlayerResume();
		}
	}
	public final void	requestFocus() {
		lock.lock();

		if(focusGranted) {
			lock.unlock();

			return;
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Because delayed gain is accepted, a DELAYED result leaves focusGranted false until
			// an AUDIOFOCUS_GAIN callback sets it and resumes playback.
			focusGranted = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		} else {
			focusGranted = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		}
		if(focusGranted) {
			if(!paused)
				session.AudioPlayerResume();
		}

		lock.unlock();
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		LogsManager.LogDebug("AudioFocusManager::onAudioFocusChange " + String.valueOf(focusChange));

		lock.lock();

		switch(focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				focusGranted = true;
				if(!paused)
					session.AudioPlayerResume();

				break;

			case AudioManager.AUDIOFOCUS_LOSS:
			// All three kinds of loss are handled alike: focus is marked lost and the player is
			// paused, with no ducking.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				focusGranted = false;
				session.AudioPlayerPause();

				break;
		}

		lock.unlock();
	}

	public AudioFocusManager2(CGXSession session) {
		this.session		= session;
		audioManager		= (AudioManager)session.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);

		focusRequest							= null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
			attributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
			attributesBuilder.setUsage(AudioAttributes.USAGE_GAME);

			AudioFocusRequest.Builder	focusBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
			// Lets the request be granted later through the listener instead of failing.
			focusBuilder.setAcceptsDelayedFocusGain(true);
			focusBuilder.setAudioAttributes(attributesBuilder.build());
			focusBuilder.setOnAudioFocusChangeListener(this);
			focusBuilder.setWillPauseWhenDucked(false);

			focusRequest		= focusBuilder.build();
		}
		lock							= new ReentrantLock();
		focusGranted					= false;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Versions below Lollipop keep 0.
			audioSessionId				= audioManager.generateAudioSessionId();
		} else
			audioSessionId	= 0;
		focusState						= 0;
	}
}
