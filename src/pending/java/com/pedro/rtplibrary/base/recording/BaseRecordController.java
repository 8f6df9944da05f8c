/*
 * Holds shared state and helpers for RecordController implementations: the current Status, the
 * video MIME type and two MediaCodec.BufferInfo objects. It also provides keyframe and state
 * checks. Subclasses supply the interface methods, including c, which i calls with its second
 * argument false.
 */
package com.pedro.rtplibrary.base.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public abstract class BaseRecordController implements RecordController {

  protected RecordController.Listener e;
  protected Status a = Status.STOPPED;
  protected String b = MediaFormat.MIMETYPE_VIDEO_AVC; //video/avc or video/hevc
  protected long c = 0;
  protected long d = 0;
  protected int f = -1;
  protected int g = -1;
  protected final MediaCodec.BufferInfo h = new MediaCodec.BufferInfo();
  protected final MediaCodec.BufferInfo i = new MediaCodec.BufferInfo();
  protected boolean j = false;
  protected boolean k = false;

  /**
   * Reads five bytes from a duplicate so the caller's buffer position stays unchanged; fewer than
   * five remaining bytes throws BufferUnderflowException. The fifth byte is the NAL header after a
   * four-byte start code. Examples: 0x65 & 0x1F = 5 marks an AVC keyframe, and 0x26 >> 1 & 0x3f =
   * 19 and 0x28 >> 1 & 0x3f = 20 are the HEVC IDR types.
   */
  protected boolean f(ByteBuffer videoBuffer) {
    byte[] bufferInfo = new byte[5];
    videoBuffer.duplicate().get(bufferInfo, 0, 5);
    if (b.equals(MediaFormat.MIMETYPE_VIDEO_AVC) && (bufferInfo[4] & 0x1F) == 5) {//keyframe
      return true;
    } else {
      if (b.equals(MediaFormat.MIMETYPE_VIDEO_HEVC) && (bufferInfo[4] >> 1 & 0x3f) == 19) {//IDR frame
          return true;
      } else //IDR frame without leading pictures
        return (bufferInfo[4] >> 1 & 0x3f) == 20;
    }
  }

  public boolean g() {
    return a == Status.RECORDING;
  }

  /**
   * Returns true in every state except STOPPED.
   */
  public boolean h() {
    return a == Status.STARTED || a == Status.RECORDING
        || a == Status.RESUMED || a == Status.PAUSED;
  }

  public void i(MediaFormat mediaFormat) {
    c(mediaFormat, false);
  }

  /**
   * Copies the fields from oldInfo and shifts the timestamp back by d. For example, 5,000,000 us
   * with d = 2,000,000 gives 3,000,000.
   */
  protected void j(MediaCodec.BufferInfo newInfo, MediaCodec.BufferInfo oldInfo) {
    newInfo.flags = oldInfo.flags;
    newInfo.offset = oldInfo.offset;
    newInfo.size = oldInfo.size;
    newInfo.presentationTimeUs = oldInfo.presentationTimeUs - d;
  }

}
