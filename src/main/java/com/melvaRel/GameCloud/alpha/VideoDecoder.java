package com.melvaRel.GameCloud.alpha;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The Java video decoder that Entry selects with setJavaDecodeFlag(true): the player hands each
 * compressed frame to decode (CloudGamePlayer.notifyVideoFrameDecode), and renderOutput, on its own
 * thread, releases the decoded frames straight onto the game surface.
 */
public class VideoDecoder {
    private static final String TAG = "UMVideoDecoder";
    // codec type as the player reports it (get_vcodec): 1 is H.265, anything else H.264
    private static final int CODEC_TYPE_HEVC = 1;
    private static final long DEQUEUE_TIMEOUT_US = 10000;

    private MediaCodec decoder;
    private MediaCodec.BufferInfo bufferInfo;
    private volatile boolean isRunning = false;
    private long frameIndex = 0;
    private final FrameQueue timestampTracker = new FrameQueue();
    private final Object stateLock = new Object();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public VideoDecoder(Surface surface, int codecType, int width, int height) {
        String mimeType = codecType == CODEC_TYPE_HEVC ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        try {
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
            decoder = MediaCodec.createDecoderByType(mimeType);
            decoder.configure(mediaFormat, surface, null, 0);
            decoder.start();
            bufferInfo = new MediaCodec.BufferInfo();
            isRunning = true;
            DebugLog.i(TAG, "Video decoder " + decoder.getName() + " created for " + mimeType + " " + width + "x" + height);
            if (Entry.m_player != null) {
                Entry.m_player.setDecoderName(1, decoder.getName());
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "Video error creating the decoder: " + e.getMessage());
            release();
        }
    }

    /**
     * Queues one compressed frame; frames that arrive while no input buffer frees up within the
     * timeout are dropped.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void decode(byte[] frame, int frameLength, int dbgInfo) {
        synchronized (stateLock) {
            if (!isRunning) {
                return;
            }
            try {
                int inputIndex = decoder.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
                if (inputIndex < 0) {
                    DebugLog.d(TAG, "video frame dropped, no input buffer");
                    return;
                }
                ByteBuffer buffer = decoder.getInputBuffer(inputIndex);
                ((Buffer) buffer).clear();
                int length = Math.min(frameLength, frame.length);
                if (length > buffer.remaining()) {
                    DebugLog.d(TAG, "video frame dropped, larger than input buffer");
                    decoder.queueInputBuffer(inputIndex, 0, 0, 0, 0);
                    return;
                }
                buffer.put(frame, 0, length);
                long presentationTimeUs = frameIndex++;
                timestampTracker.addFrame(presentationTimeUs, dbgInfo,
                        Entry.m_player != null ? Entry.m_player.getCurrentTick() : 0);
                decoder.queueInputBuffer(inputIndex, 0, length, presentationTimeUs, 0);
            } catch (Exception e) {
                DebugLog.d(TAG, "Video decode exception: " + e.getMessage());
            }
        }
    }

    /**
     * Runs until release: each decoded frame is rendered to the surface given at construction.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void renderOutput() {
        while (isRunning) {
            try {
                int outIndex;
                synchronized (stateLock) {
                    if (!isRunning) {
                        break;
                    }
                    outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
                    if (outIndex >= 0) {
                        timestampTracker.findFrameSize(bufferInfo.presentationTimeUs);
                        decoder.releaseOutputBuffer(outIndex, true);
                    }
                }
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    DebugLog.d(TAG, "videoRender output format: " + decoder.getOutputFormat());
                } else if (outIndex < 0) {
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                DebugLog.d(TAG, "Video render exception: " + e.getMessage());
            }
        }
    }

    public void release() {
        synchronized (stateLock) {
            isRunning = false;
            timestampTracker.release();
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                decoder.release();
                decoder = null;
            }
        }
    }

    /**
     * Called where the audio side resets its tick tracking (pause, surface gone); the video side
     * keeps no such state, so there is nothing to do.
     */
    public static void doNothing() {
    }
}
