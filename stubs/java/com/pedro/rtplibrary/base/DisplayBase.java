package com.pedro.rtplibrary.base;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.pedro.rtplibrary.view.GlInterface;

/**
 * Stand-in for the streaming library's screen-capture base (pedroSG94 rtmp-rtsp-stream-client-java,
 * served by no registry here). No encoder runs on the JVM: it asks for the MediaProjection
 * consent, keeps the granted result and the prepared settings, and hands the stream to the
 * subclass's client.
 */
public abstract class DisplayBase {
  protected final Context context;
  private final MediaProjectionManager mediaProjectionManager;
  private final GlInterface glInterface;
  private int resultCode = -1;
  private Intent data;
  private boolean videoPrepared;
  private boolean audioEnabled = true;
  private boolean streaming;

  public DisplayBase(Context context, boolean useOpengl) {
    this.context = context;
    this.mediaProjectionManager =
        (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    this.glInterface = useOpengl ? new GlInterface() : null;
  }

  /** The screen-capture consent intent, to be started for a result. */
  public Intent sendIntent() {
    return mediaProjectionManager.createScreenCaptureIntent();
  }

  /** The consent's result, used when the stream starts. */
  public void setIntentResult(int resultCode, Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }

  public GlInterface getGlInterface() {
    return glInterface;
  }

  public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation, int dpi) {
    videoPrepared = width > 0 && height > 0 && fps > 0 && bitrate > 0 && dpi > 0
        && rotation % 90 == 0;
    return videoPrepared;
  }

  public boolean prepareAudio() {
    return true;
  }

  /** Starts streaming to url once video is prepared and the capture consent was granted. */
  public void startStream(String url) {
    if (!videoPrepared || data == null) {
      throw new IllegalStateException("prepareVideo and setIntentResult must come before startStream");
    }
    streaming = true;
    startStreamRtp(url);
  }

  public void stopStream() {
    if (streaming) {
      streaming = false;
      stopStreamRtp();
    }
  }

  public boolean isStreaming() {
    return streaming;
  }

  public void enableAudio() {
    audioEnabled = true;
  }

  public void disableAudio() {
    audioEnabled = false;
  }

  protected abstract void startStreamRtp(String url);

  protected abstract void stopStreamRtp();
}
