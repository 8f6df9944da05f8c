/*
 * Declares the calls a recording controller takes, the five states it can be in, and a Listener
 * whose single method receives a Status. The a and b methods each take a ByteBuffer together with
 * its MediaCodec.BufferInfo.
 */
package com.pedro.rtplibrary.base.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface RecordController {

  void c(MediaFormat mediaFormat, boolean isOnlyVideo);
  void d();

  void e(MediaFormat mediaFormat, boolean isOnlyVideo);

  void a(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);
  void b(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

  enum Status {
    STARTED, STOPPED, RECORDING, PAUSED, RESUMED
  }

  interface Listener {
    void a(Status status);
  }
}
