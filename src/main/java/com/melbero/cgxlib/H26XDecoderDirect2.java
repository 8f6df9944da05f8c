/*
 * Runs a dedicated thread that pulls encoded video frames from native code and feeds them to an
 * Android MediaCodec decoder that renders onto the session's surface. The constructor starts the
 * thread. The thread builds the decoder from the current surface and stream parameters, then
 * loops: it obtains an input buffer, fetches the next frame, queues it, and drains decoded output.
 * When the session flags a new surface under its stateLock, the decoder is rebuilt and the saved
 * parameter-set, IDR and latest frames are replayed. Per-frame statistics wait in a FIFO until
 * they are matched to decoder output by timestamp, then are reported through native calls. The
 * loop ends when the native IsInterrupted check returns true, and the decoder is released after
 * that.
 */
package com.melbero.cgxlib;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

@Keep
public class H26XDecoderDirect2 extends Thread {
    /**
     * Opaque native handle received by the constructor; it is passed as the first argument of
     * every native call.
     */
    @Keep
    private long thisC_;

    /**
     * MIME type used to create the decoder, read its capabilities and build the MediaFormat.
     */
    private String codecName_;
    private CGXSession cgxSession_;

    /**
     * Stays -1 until run() reads the configured size; CreateCodec replaces it with a non-zero size
     * reported by frames_[0].
     */
    private int width_ = -1, height_ = -1;

    /**
     * Cleared after the named low-latency decoder fails to be created once, so later rebuilds skip
     * straight to createDecoderByType.
     */
    private boolean tryNvidia_ = true;
    private MediaCodec codec_ = null;
    /**
     * Index of the decoder input buffer currently held, or -1 when none is held; CreateCodec
     * resets it because buffers from the old codec become invalid.
     */
    private int inputBufferIndex_ = -1;
    private Surface currentSurface_;

    /**
     * Direct buffers that hold the latest SPS, PPS and VPS, filled by GetEncodedFrame and read by
     * CreateFormat.
     */
    @Keep
    public class StreamParameters {
        @Keep
        public ByteBuffer sps = null;
        @Keep
        public ByteBuffer pps = null;
        @Keep
        public ByteBuffer vps = null;

        /**
         * Each buffer has 1024 bytes of capacity and starts with limit 0, so an empty VPS is
         * detected by limit() == 0 in CreateFormat.
         */
        public StreamParameters(){
            sps = ByteBuffer.allocateDirect(1024);
            sps.limit(0);
            pps = ByteBuffer.allocateDirect(1024);
            pps.limit(0);
            vps = ByteBuffer.allocateDirect(1024);
            vps.limit(0);
        }
    }
    private StreamParameters streamParameters_ = null;

    /**
     * presentationTimeUS_ is the fixed step between input timestamps; framePresentationTimeUs_ is
     * the running timestamp for the next queued input and restarts at 0 for each new codec.
     */
    private long presentationTimeUS_ = 0, framePresentationTimeUs_ = 0;

    /**
     * Filled from renderState.handle and compared against elapsedRealtime milliseconds in run() as
     * the minimum gap between rendered outputs.
     */
    private long surfacePresentationTimeUS_ = 0;

    /**
     * One encoded frame slot: the native side fills frameData, size, id and statistics, and
     * encoderBuffer points at the codec input buffer while one is held.
     */
    @Keep
    public class Frame {
        @Keep
        public VideoStatistics statistics = null;
        @Keep
        public ByteBuffer encoderBuffer = null;
        @Keep
        public ByteBuffer frameData = null;
        @Keep
        public long id = -1;
        @Keep
        public int size = 0;
        @Keep
        public boolean frameFlags = false;
        @Keep
        public int width = 0, height = 0;
        @Keep
        public boolean idr = false;

        /**
         * A size of zero or less leaves frameData null.
         */
        public Frame(int size) {
            statistics = new VideoStatistics();
            if(size > 0)
                frameData = ByteBuffer.allocateDirect(size);
        }

        /**
         * Copies the first size bytes of frameData into the held decoder input buffer; nothing
         * happens if no buffer is held.
         */
        public void ToDecoder() {
            if(encoderBuffer != null)
                encoderBuffer.put(frameData.array(),0,size);
        }

        public void ToMemory() {
            if(encoderBuffer != null)
                frameData.put(encoderBuffer.array());
        }
    }

    // we keep 3 buffers: the current one and 2 backups, the last IDR and the last SPS/PPS/VPS
    private Frame[] frames_ = null;

    /**
     * startStatsTime_ and endStatsTime_ bound the one-second reporting window.
     * countFramesInDecoder_ counts loop passes that rendered output, and framesInDecoder_ sums the
     * statistics queue length over those passes.
     */
    private long startStatsTime_ = 0, endStatsTime_ = 0;
    private long countFramesInDecoder_ = 0, framesInDecoder_ = 0;
    /**
     * FIFO of statistics for inputs that have not yet come out of the decoder, ordered by
     * idTimestamp.
     */
    private ArrayDeque<VideoStatistics> queueStatistics_ = null;

    @Keep
    public H26XDecoderDirect2(long tmpfd, String codecName, CGXSession sess) {
        thisC_ = tmpfd;
        codecName_ = codecName;
        cgxSession_ = sess;
        currentSurface_ = null;

        queueStatistics_ = new ArrayDeque<VideoStatistics>();

        start();
    }

    /**
     * Called with stateLock held. Frees any existing codec, then either only announces the
     * resolution (no surface) or builds, configures and starts a new decoder and replays the saved
     * frames into it.
     */
    private void CreateCodec() {
        // cleanup
        inputBufferIndex_ = -1;
        // The old input buffer belongs to the codec about to be released, so frames_[0] must stop
        // pointing at it.
        frames_[0].encoderBuffer = null;

        FreeDecoder();

        LogsManager.LogDebug("H26XDecoderDirect creating Codec for " + currentSurface_);
        // With codec_ left null, run() keeps pulling frames from native code but discards them
        // until a surface arrives.
        if(currentSurface_ == null) { // no surface we only get resolution information
            codec_ = null;
            Intent resolutionIntent = cgxSession_.createIntent(CGXSession.IntentAction.VIDEO_CHANGE_RESOLUTION);
            resolutionIntent.putExtra("Width", width_);
            resolutionIntent.putExtra("Height", height_);
            cgxSession_.context.sendBroadcast(resolutionIntent);

            Intent tmpIntent = cgxSession_.createIntent(CGXSession.IntentAction.VIDEO_DECODER_READY);
            cgxSession_.context.sendBroadcast(tmpIntent);

            return;
        }

        try {
            // Tries the named low-latency decoder first; if its creation throws, tryNvidia_ is
            // cleared so this attempt is not repeated on later rebuilds.
            if(codecName_ == MediaFormat.MIMETYPE_VIDEO_AVC && tryNvidia_) {
                try {
                    codec_ = MediaCodec.createByCodecName("OMX.Nvidia.h264.decode.low.latency");
                } catch (Exception e2) {
                    tryNvidia_ = false;
                }
            }
            if(codec_ == null) {
                codec_ = MediaCodec.createDecoderByType(codecName_);
            }
        } catch (IOException e) {
            codec_ = null;
            LogsManager.LogDebug("H26XDecoderDirect execption " + e.getMessage());
        }
        // Creation failure stops the whole session, and this thread keeps looping with codec_
        // null.
        if(codec_ == null) {
            LogsManager.LogDebug("H26XDecoderDirect unable to create codec, exiting");
            cgxSession_.Stop();
            return;
        }

        try {
            // A non-zero size reported by the last frame wins over the configured one, so the
            // decoder is configured with the stream's actual resolution.
            width_ = (frames_[0].width == 0) ? width_: frames_[0].width;
            height_ = (frames_[0].height == 0) ? height_ : frames_[0].height;
            MediaFormat mediaFormat = CreateFormat();
            codec_.configure(mediaFormat,
                    currentSurface_,
                    null /* crypto */,
                    0 /* flags */);
        } catch (IllegalArgumentException | MediaCodec.CodecException e) {
            codec_ = null;
            LogsManager.LogDebug("H26XDecoderDirect execption " + e.getMessage());
        }
        if(codec_ == null) {
            LogsManager.LogDebug("H26XDecoderDirect unable to configure codec, exiting");
            cgxSession_.Stop();
            return;
        }

        codec_.start();
        LogsManager.LogDebug("codec: " + codec_.getCodecInfo().getName());

        Intent resolutionIntent = cgxSession_.createIntent(CGXSession.IntentAction.VIDEO_CHANGE_RESOLUTION);
        resolutionIntent.putExtra("Width", width_);
        resolutionIntent.putExtra("Height", height_);
        cgxSession_.context.sendBroadcast(resolutionIntent);

        // Statistics counters restart with every new codec, so the decoder average covers only the
        // current instance.
        startStatsTime_ = SystemClock.elapsedRealtime();
        endStatsTime_ = startStatsTime_ + 1000;
        countFramesInDecoder_ = 0;
        framesInDecoder_ = 0;
        framePresentationTimeUs_ = 0;

        Intent tmpIntent = cgxSession_.createIntent(CGXSession.IntentAction.VIDEO_DECODER_READY);
        cgxSession_.context.sendBroadcast(tmpIntent);

        // when we change the surface send the last received
        // first SPS and IDR
        // then the last frame
        if(currentSurface_ != null) {
            // Replay order matters: parameter sets first, then the IDR, then the newest frame,
            // each only if its id is newer than what was already sent. Example: ids 5, 5 and 7
            // replay the parameters (id 5), skip the IDR (5 is not above 5), then replay frame 7.
            long lastExternalIdReplayed = frames_[2].id;
            if(lastExternalIdReplayed > -1) {
                LogsManager.LogDebug("Replaying SPS/PPS/...");
                if (ReplayFrame(frames_[2]))
                    LogsManager.LogDebug("Success");
            }
            if(frames_[1].id > lastExternalIdReplayed) {
                LogsManager.LogDebug("Replaying idr");
                if (ReplayFrame(frames_[1]))
                    LogsManager.LogDebug("Success");
                lastExternalIdReplayed = frames_[1].id;
            }
            if(frames_[0].id > lastExternalIdReplayed) {
                LogsManager.LogDebug("Replaying frame");
                if (ReplayFrame(frames_[0]))
                    LogsManager.LogDebug("Success");
            }

            // A fresh IDR is still requested, so the decoder gets a clean reference even if the
            // replay was incomplete.
            cgxSession_.RequestVideoIDR();
        }

        LogsManager.LogDebug("Creating Codec done");
    }

    /**
     * Builds the decoder format at width_ x height_. Low latency is turned on when the platform
     * and codec support it, and codec-specific data is attached from the last stream parameters.
     */
    private MediaFormat CreateFormat() {
        MediaCodecInfo codecInfo = codec_.getCodecInfo();
        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(codecName_);

        MediaFormat outFormat = MediaFormat.createVideoFormat(codecName_, width_, height_);

        if (Build.VERSION.SDK_INT >= 30 && codecCapabilities.isFeatureSupported(
                MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency)) {
            LogsManager.LogInfo("Enable low latency in codec");
            outFormat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        }

        outFormat.setString("playgiga", "yes");

        // stream parameters are the last received
        if(streamParameters_ != null) {
            // Codec-specific data is added only when neither the SPS nor the PPS buffer is filled
            // to its whole 1024-byte capacity.
            if (streamParameters_.sps.limit() != streamParameters_.sps.capacity() &&
                    streamParameters_.pps.limit() != streamParameters_.pps.capacity()) {
                // without vps use csd-0/csd-1, otherwise put vps, sps and pps together in csd-0
                if (streamParameters_.vps.limit() == 0) {
                    outFormat.setByteBuffer("csd-0", streamParameters_.sps);
                    outFormat.setByteBuffer("csd-1", streamParameters_.pps);
                } else {
                    // The three limits are running totals, so vpsLimit ends up as the combined
                    // length: an SPS of 40, PPS of 8 and VPS of 24 give 40, 48 and 72 bytes.
                    int spsLimit = streamParameters_.sps.limit();
                    int ppsLimit = streamParameters_.pps.limit() + spsLimit;
                    int vpsLimit = streamParameters_.vps.limit() + ppsLimit;
                    ByteBuffer allParameters = ByteBuffer.allocate(vpsLimit);
                    // duplicate() copies from views, so the positions of the stored parameter
                    // buffers stay unchanged for later rebuilds; the output order is VPS, SPS,
                    // PPS.
                    allParameters.put(streamParameters_.vps.duplicate()).
                            put(streamParameters_.sps.duplicate()).
                            put(streamParameters_.pps.duplicate());
                    // Rewinds the combined buffer so the format reads it from the first byte.
                    allParameters.position(0);
                    allParameters.limit(vpsLimit);

                    outFormat.setByteBuffer("csd-0", allParameters);
                }
            }
        }

        return outFormat;
    }

    /**
     * Stops, resets and releases the codec, ignoring state errors at each step so release() is
     * still reached. It then flushes the pending statistics because their outputs will never
     * arrive.
     */
    private void FreeDecoder() {
        LogsManager.LogDebug("H26XDecoderDirect::FreeDecoder");

        if(codec_ != null) {
            try {
                codec_.stop();
            } catch (IllegalStateException ignored) {
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                try {
                    codec_.reset();
                } catch (IllegalStateException ignored) {
                }
            }
            try {
                codec_.release();
            } catch (IllegalStateException ignored) {
            }
            codec_ = null;

            StatisticsClear();
        }
    }

    /**
     * Pushes a saved frame into a newly started codec and returns false only if the thread is
     * interrupted before an input buffer is available.
     */
    private boolean ReplayFrame(Frame frame) {
        int bufferIndex;
        // the decoder may not be ready yet, wait for an input buffer
        bufferIndex = -1;
        // Polls without a timeout in a busy loop; only the Java interrupt flag can end the wait
        // early.
        while (!isInterrupted() && bufferIndex == -1) {
            bufferIndex = codec_.dequeueInputBuffer(0);
        }

        if(bufferIndex == -1)
            return false;

        ByteBuffer inputBuffer = codec_.getInputBuffer(bufferIndex);
        inputBuffer.position(0);
        inputBuffer.put(frame.frameData.array(), 0, frame.size);
        inputBuffer.position(0);
        inputBuffer.limit(frame.size);

        codec_.queueInputBuffer(bufferIndex,
                0,
                frame.size,
                framePresentationTimeUs_,
                0);
        framePresentationTimeUs_ += presentationTimeUS_;

        // queue the stats to match them with the decoder output
        VideoStatistics stats = new VideoStatistics(frame.statistics);
        // fromReplay marks the entry so the output matching consumes it without reporting it as a
        // received frame.
        stats.fromReplay = true;
        stats.idTimestamp = framePresentationTimeUs_;
        stats.postDecoderTimestamp = SystemClock.elapsedRealtime();
        queueStatistics_.add(stats);

        return true;
    }

    /**
     * Drains the whole statistics queue. Replayed entries are dropped silently; each other entry
     * is reported with decodeTime -2 and display time 0, the same markers used for frames that
     * were skipped in the output matching.
     */
    private void StatisticsClear() {
        VideoStatistics stats = queueStatistics_.poll();
        while(stats != null) {
            if(stats.fromReplay) {
                stats = queueStatistics_.poll();
                continue;
            }
            stats.decodeTime = -2;
            UpdateFrameStats(
                    thisC_,
                    0,
                    stats.id,
                    stats.eventTimestamp,
                    stats.startTimestamp,
                    stats.networkTimestamp,
                    stats.availableTimestamp,
                    stats.decoderGetTimestamp,
                    stats.decoderForDisplayTimestamp,
                    stats.displayGetTimestamp,
                    stats.networkJitter,
                    stats.decodeTime,
                    stats.size
            );
            stats = queueStatistics_.poll();
        }
    }

    @Keep
    public void Stop() {
        LogsManager.LogDebug("H26XDecoderDirect::Stop start");

        if(this.isAlive()) {
            interrupt();
            try {
                join();
            } catch (InterruptedException ignored) {
            }
        }
        LogsManager.LogDebug("H26XDecoderDirect::Stop end");
    }

    @Override
    public void finalize() throws Throwable {
        LogsManager.LogDebug("H26XDecoderDirect::finalize");

        super.finalize();
    }

    @Override
    public void run() {
        // Configuration is read on the decoder thread before the first codec exists.
        width_ = cgxSession_.config.GetInt(Config.BaseTypeInt.VideoWidth);
        height_ = cgxSession_.config.GetInt(Config.BaseTypeInt.VideoHeight);
        int rate = cgxSession_.config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
        // A capture rate of 0 falls back to 60, giving a timestamp step of 1000000 / 60 = 16666
        // microseconds.
        if (rate == 0)
            rate = 60;
        presentationTimeUS_ = 1000000 / rate;

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        streamParameters_ = new StreamParameters();

        frames_ = new Frame[3];
        // Each slot holds 1920*1920*3 = 11,059,200 bytes.
        frames_[0] = new Frame(1920*1920*3);
        frames_[1] = new Frame(1920*1920*3);
        frames_[2] = new Frame(1920*1920*3);

        // The surface and handle are read and surfaceReady is cleared under stateLock, so a
        // surface change signalled during setup is not lost.
        cgxSession_.stateLock.lock();
        try {
            cgxSession_.surfaceReady = false;
            currentSurface_ = cgxSession_.renderState.surface;
            surfacePresentationTimeUS_ = cgxSession_.renderState.handle;
            CreateCodec();
        } catch (Exception e) {
            throw e;
        } finally {
            cgxSession_.stateLock.unlock();
        }

        startStatsTime_ = SystemClock.uptimeMillis();
        endStatsTime_ = startStatsTime_ + 1000;

        // Every frame queued to the decoder is also appended to out2.bin in the app's files
        // directory; if the file cannot be opened, the thread ends with a RuntimeException.
        File file = new File(cgxSession_.context.getFilesDir().getAbsolutePath()+"/out2.bin");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        StartStats(thisC_);
        // readIndex 0 means no pending frame; 1 means a frame is in frames_[0] waiting for an
        // input buffer.
        int readIndex = 0;
        boolean notifyFirstFrameReceived = true;
        boolean sendToDecoder = false;
        long lastPresentationTimeUS = 0;
        while(!IsInterrupted(thisC_)) {
            // A new surface rebuilds the decoder; any frame that was pending is dropped by
            // resetting readIndex.
            if(cgxSession_.surfaceReady) {
                cgxSession_.stateLock.lock();
                try {
                    cgxSession_.surfaceReady = false;
                    currentSurface_ = cgxSession_.renderState.surface;
                    surfacePresentationTimeUS_ = cgxSession_.renderState.handle;
                    CreateCodec();
                } catch (Exception e) {
                    throw e;
                } finally {
                    cgxSession_.stateLock.unlock();
                }

                readIndex = 0;
            }

            if(codec_ == null) {
                boolean gotFrame = (GetEncodedFrame(thisC_, frames_, streamParameters_) >= 0);
                if (gotFrame && notifyFirstFrameReceived) {
                    Intent intent = cgxSession_.createIntent(CGXSession.IntentAction.VIDEO_DECODER_GOTFRAME);
                    cgxSession_.context.sendBroadcast(intent);
                    notifyFirstFrameReceived = false;
                }
                continue;
            }

            // The labeled block lets a failed or empty dequeue leave without an input buffer,
            // while the continue statements restart the loop (after finally releases the lock)
            // when the surface changes mid-step.
            bus: {
                if (inputBufferIndex_ == -1) {
                    cgxSession_.stateLock.lock();
                    try {
                        // Waits at most 100 microseconds for an input buffer.
                        inputBufferIndex_ = codec_.dequeueInputBuffer(100);
                        if (cgxSession_.surfaceReady) {
                            continue;
                        }
                        if (inputBufferIndex_ == -1) {
                            break bus;
                        }
                        frames_[0].encoderBuffer = codec_.getInputBuffer(inputBufferIndex_);
                        if (cgxSession_.surfaceReady) {
                            continue;
                        }
                    } catch (Exception e) {
                        break bus;
                    } finally {
                        cgxSession_.stateLock.unlock();
                    }
                }
            }

            if(readIndex == 0) {
                boolean gotFrame = (GetEncodedFrame(thisC_, frames_, streamParameters_) >= 0);
                if (gotFrame && notifyFirstFrameReceived) {
                    Intent intent = cgxSession_.createIntent(CGXSession.IntentAction.VIDEO_DECODER_GOTFRAME);
                    cgxSession_.context.sendBroadcast(intent);
                    notifyFirstFrameReceived = false;
                }
                if(gotFrame) {
                    // With no input buffer held while the frame was fetched, its data stays in
                    // frameData and must be copied in later by ToDecoder.
                    if (frames_[0].encoderBuffer == null) {
                        sendToDecoder = true;
                    }
                    readIndex = 1;
                }
                else {
                    try {
                        // Sleeping 1 ms when no frame is ready keeps the loop from spinning at
                        // full speed.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {}
                }
            }

            if (inputBufferIndex_ != -1) {
                if(readIndex != 0) {
                    cgxSession_.stateLock.lock();
                    try {
                        // The held index belongs to a codec about to be replaced, so queueing is
                        // skipped.
                        if (cgxSession_.surfaceReady) {
                            continue;
                        }

                        if (sendToDecoder) {
                            frames_[0].ToDecoder();
                            sendToDecoder = false;
                        }
                        SetStartTime(thisC_, SystemClock.elapsedRealtime());
                        try {
                            byte[] array = new byte[frames_[0].size];
                            frames_[0].encoderBuffer.get(array, 0, frames_[0].size);
                            fos.write(array, 0, frames_[0].size);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        codec_.queueInputBuffer(inputBufferIndex_,
                                0,
                                frames_[0].size,
                                framePresentationTimeUs_,
                                0);

                        // queue the stats to match them with the decoder output
                        VideoStatistics stats = new VideoStatistics(frames_[0].statistics);
                        stats.idTimestamp = framePresentationTimeUs_;
                        stats.postDecoderTimestamp = SystemClock.elapsedRealtime();
                        queueStatistics_.add(stats);

                        // Each queued input advances the timestamp by one frame period; the
                        // statistics entry keeps the value it was queued with for matching.
                        framePresentationTimeUs_ += presentationTimeUS_;
                    } catch (Exception e) {
                        // the frame is dropped on error
                    } finally {
                        cgxSession_.stateLock.unlock();
                    }
                    // The buffer is given up even when queueing failed, so the frame is dropped
                    // and the next one is fetched.
                    inputBufferIndex_ = -1;
                    frames_[0].encoderBuffer = null;
                    readIndex = 0;
                }
            }

            cgxSession_.stateLock.lock();
            try {
                if (cgxSession_.surfaceReady) {
                    continue;
                }

                boolean newFrameRendered = false;
                while (true) {
                    // Each dequeue waits at most 5 microseconds; the loop drains outputs until the
                    // codec reports none ready.
                    int idx = codec_.dequeueOutputBuffer(info, 5);
                    if (idx == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // nothing to do
                    } else if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        LogsManager.LogDebug("INFO_OUTPUT_FORMAT_CHANGED: " + codec_.getOutputFormat());
                        LogsManager.LogDebug("codec: " + codec_.getCodecInfo().getName());
                    } else if (idx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    } else {
                        long curTime = SystemClock.elapsedRealtime();

                        boolean render = false;
                        // An output is rendered only if more than surfacePresentationTimeUS_ ms
                        // have passed since the last render; otherwise it is released without
                        // display. Example: with handle 16 and the last render at 1000, an output
                        // at 1017 is shown but one at 1010 is not.
                        if(surfacePresentationTimeUS_ + lastPresentationTimeUS < curTime) {
                            lastPresentationTimeUS = SystemClock.elapsedRealtime();
                            render = currentSurface_ != null;
                        }

                        codec_.releaseOutputBuffer(idx, render);
                        curTime = SystemClock.elapsedRealtime();

                        newFrameRendered = true;
                        // Entries queued before this output's timestamp produced no matching
                        // output, so they are reported with decodeTime -2.
                        VideoStatistics stats = queueStatistics_.poll();
                        // remove old stats and older than current
                        while (stats != null && (stats.idTimestamp < info.presentationTimeUs)) {
                            if (!stats.fromReplay) {
                                stats.decodeTime = -2;
                                UpdateFrameStats(
                                        thisC_,
                                        0,
                                        stats.id,
                                        stats.eventTimestamp,
                                        stats.startTimestamp,
                                        stats.networkTimestamp,
                                        stats.availableTimestamp,
                                        stats.decoderGetTimestamp,
                                        stats.decoderForDisplayTimestamp,
                                        stats.displayGetTimestamp,
                                        stats.networkJitter,
                                        stats.decodeTime,
                                        stats.size
                                );
                            }
                            stats = queueStatistics_.poll();
                        }
                        // The next entry is the matching frame, and its decode time is the
                        // milliseconds between queueing and now. This entry is removed from the
                        // queue even when it came from a replay.
                        if (stats != null && !stats.fromReplay) {
                            stats.decodeTime = (int) (SystemClock.elapsedRealtime() - stats.postDecoderTimestamp);
                            UpdateFrameStats(
                                    thisC_,
                                    curTime,
                                    stats.id,
                                    stats.eventTimestamp,
                                    stats.startTimestamp,
                                    stats.networkTimestamp,
                                    stats.availableTimestamp,
                                    stats.decoderGetTimestamp,
                                    stats.decoderForDisplayTimestamp,
                                    stats.displayGetTimestamp,
                                    stats.networkJitter,
                                    stats.decodeTime,
                                    stats.size
                            );
                        }
                    }
                }

                if (newFrameRendered) {
                    countFramesInDecoder_++;
                    // The queue length is summed once per pass that rendered output, so the
                    // reported value is the average number of frames still inside the decoder.
                    // Example: queue lengths 2, 3 and 4 give 9 / 3 = 3.
                    framesInDecoder_ += queueStatistics_.size();
                }
                // More than 20 unmatched inputs rebuilds the decoder, which also flushes the
                // statistics and replays the saved frames.
                if (queueStatistics_.size() > 20) {
                    LogsManager.LogDebug("Too much frame in decoder, reset it");
                    CreateCodec();
                }

            } catch (Exception e) {
                // decoder errors are ignored, the loop goes on
            } finally {
                cgxSession_.stateLock.unlock();
            }

            long curTime = SystemClock.elapsedRealtime();
            // Once a second the decoder average is reported; the counters are not cleared here, so
            // the average runs since the last codec creation.
            if(curTime >= endStatsTime_) {
                // -1 is reported when no output has been rendered yet.
                int fpsDecoder = -1;
                if(countFramesInDecoder_ != 0)
                    fpsDecoder = (int) (framesInDecoder_ /countFramesInDecoder_);

                UpdateDecoderStats(
                        thisC_,
                        fpsDecoder
                );
                endStatsTime_ = curTime + 1000;
                startStatsTime_ = curTime;
            }
        }
        // After the loop ends, the final average is reported and native statistics are stopped
        // before the queued statistics and the decoder are released.
        int fpsDecoder = -1;
        if(countFramesInDecoder_ != 0)
            fpsDecoder = (int) (framesInDecoder_ /countFramesInDecoder_);
        UpdateDecoderStats(
                thisC_,
                fpsDecoder
        );
        StopStats(thisC_);
        StatisticsClear();

        FreeDecoder();
    }

    /**
     * Native calls take the handle from the constructor; IsInterrupted controls the main loop, and
     * GetEncodedFrame fills the frame slots and stream parameters, returning a negative value when
     * no frame is ready.
     */
    private native boolean IsInterrupted(long object);
    private native int GetEncodedFrame(long object, Frame[] frame, StreamParameters streamParameters);
    private native void StartStats(long object);
    private native void SetStartTime(long object, long start);
    private native void StopStats(long object);
    private native void UpdateFrameStats(long object, long displayTime, long id, double eventTimestamp, long startTimestamp, int networkFrameTimestamp, int availableTimestamp, int getFromNetworkTimestamp, int QueuedTimestamp, int getFromDecoderTimestamp, int receivedTimeDiffMin, int decoderTimestamp, int size);
    private native void UpdateDecoderStats(long object, int fpsDecoder);

    static {
        // Loads the native library when the class is first initialised, so the native methods
        // resolve before any instance is created.
        System.loadLibrary("CGXLib");
    }
}
