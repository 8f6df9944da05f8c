/*
 * A process-wide singleton that requests and abandons audio focus and reports the outcome as
 * broadcast intents with action "setAudioFocusStatus" and a boolean extra "videoPlaybackStatus".
 * The extra is false when focus is gained and true on the other handled changes. requestFocus
 * builds the AudioManager and a Handler, asks with an AudioFocusRequest on API 26 and up or with
 * the stream-based call below that, and records the result in the flags. Later focus changes
 * arrive through focusChangeListener and update hasFocus. abandonFocus depends on the AudioManager
 * set by an earlier requestFocus, so calling it first does nothing.
 */
package com.tellabex.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

public class AudioFocusManager {
    /**
     * Created on the first getInstance call; every later call returns it, whatever context it
     * passes.
     */
    private static AudioFocusManager instance;
    private String TAG = "AUDIOFOCUS";
    /**
     * Held only while requestFocus records the request result.
     */
    final Object lock = new Object();
    // Does an audio focus request from a player exist and we're waiting for the request to succeed?
    boolean focusDelayed = false;
    // Current state of audio focus is we don't have it.
    boolean focusGranted = false;
    // The request we have sent to the audio framework.
    private AudioFocusRequest focusRequest;
    // The result of the last audio focus request we sent to audio framework
    private int focusResult;
    private Handler handler;
    private AudioManager audioManager;
    private Context context;
    /**
     * While true, requestFocus returns at once without asking the framework again.
     */
    private boolean hasFocus = false;

    /**
     * One listener instance is kept so the legacy abandon call below unregisters the same object
     * the legacy request registered.
     */
    AudioManager.OnAudioFocusChangeListener focusChangeListener =
            focusChange -> onAudioFocusChange(focusChange);

    /**
     * AUDIOFOCUS_GAIN broadcasts status false and sets hasFocus. Every other handled change
     * broadcasts status true and clears hasFocus, so the next requestFocus asks again. LOSS and
     * NONE also abandon the request.
     */
    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",false);
                hasFocus = true;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                hasFocus = false;
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",true);
                abandonFocus();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",true);
                hasFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",true);
                hasFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",true);
                hasFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",true);
                hasFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_NONE:
                broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",true);
                // hasFocus changes here only through abandonFocus, which clears it on the API 26+
                // path.
                abandonFocus();
                break;
        }
    }

    private AudioFocusManager(Context context){
        this.context = context;
    }

    public static AudioFocusManager getInstance(Context context){
        if (instance == null) {
            instance = new AudioFocusManager(context);
        }
        return instance;
    }

    public void requestFocus(){

        // A null context or focus already held makes this a no-op. The Handler binds to the
        // calling thread's Looper, so the call needs a thread that has one, and on API 26+ focus
        // changes are delivered on that thread.
        if(context != null && !hasFocus){
            handler = new Handler();
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Request your focus with built in method
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(focusChangeListener, handler)
                        .build();
                focusResult = audioManager.requestAudioFocus(focusRequest);
            }else{
                focusResult = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            synchronized (lock) {
                // GRANTED broadcasts false and sets hasFocus, just as a later GAIN callback would.
                // FAILED and DELAYED leave hasFocus false, so the next call asks again.
                switch (focusResult) {
                    case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                        focusGranted = false;
                        break;
                    case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                        broadcastStatus("setAudioFocusStatus","videoPlaybackStatus",false);
                        hasFocus = true;
                        focusGranted = true;
                        break;
                    case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                        focusDelayed = true;
                        focusGranted = false;
                        break;
                }
            }
        }
    }

    public void abandonFocus() {
        // Both checks pass only after requestFocus has run, since it is the only place
        // audioManager is set.
        if(context != null && audioManager != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
                hasFocus = false;
            } else {
                if (focusChangeListener != null) {
                    audioManager.abandonAudioFocus(focusChangeListener);
                }
            }
        }
    }

    public void broadcastStatus(String intentKey,String boolKey,Boolean status){
        Intent intent = new Intent(intentKey);
        // Receivers match on the intent action; when either the key or the status is null, the
        // intent carries the action alone.
        if (boolKey != null && status != null) {
            intent.putExtra(boolKey,status);
        }
        this.context.sendBroadcast(intent);
    }

}
