/*
 * Runs a dedicated thread that moves encoded video frames from native code into an Android
 * MediaCodec, which renders them to the session's Surface. run reads its sizes and frame rate from
 * the session config, builds the codec under cgxSession_.stateLock, and then loops until the
 * native side reports an interrupt. Each pass rebuilds the codec if surfaceReady is set, hands the
 * next frame to the codec through slot 0 of frames_, then drains the decoded output. Each queued
 * input gets an entry in queueStatistics_; decoded outputs are matched to these entries by
 * presentation time and reported through UpdateFrameStats. When the codec is rebuilt, the stored
 * parameter, IDR and last frames are replayed and a new IDR is requested.
 */
package com.melbero.cgxlib;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

@Keep
public class H26XDecoderDirect extends Thread {

    /**
     * Holds one encoded frame with its byte size, picture size and statistics; GetEncodedFrame
     * fills the frames_ slot whose index it is given.
     */
    @Keep
    public class Frame {
        @Keep
        public ByteBuffer frameData_ = null;
        @Keep
        public long id_;
        @Keep
        public int size_;
        @Keep
        public int width_;
        @Keep
        public int height_;
        @Keep
        public VideoStatistics statistics_;

        /**
         * An id_ of -1 marks a slot that has never been filled; CreateCodec skips replaying the
         * parameter slot while its id_ is still -1.
         */
        public Frame(int bufferSize) {
            frameData_ = ByteBuffer.allocateDirect(bufferSize);
            id_ = -1;
            size_ = 0;
            width_ = 0;
            height_ = 0;
            statistics_ = new VideoStatistics();
        }

        /**
         * Uses relative get/put, so both buffers' positions move by f.size_, and the copy throws
         * if either side has fewer bytes remaining. statistics_ is shared by reference, not
         * copied.
         */
        public void Copy(Frame f) {
            byte[] bData = new byte[f.size_];
            f.frameData_.get(bData, 0, f.size_);
            frameData_.put(bData, 0, f.size_);

            id_ = f.id_;
            size_ = f.size_;
            width_ = f.width_;
            height_ = f.height_;
            statistics_ = f.statistics_;
        }
    }

    /**
     * Each of the three parameter sets gets its own 1024-byte direct buffer, and its limit is the
     * number of valid bytes.
     */
    @Keep
    public class StreamParameters {
        @Keep
        public ByteBuffer sps_ = null;
        @Keep
        public ByteBuffer pps_ = null;
        @Keep
        public ByteBuffer vps_ = null;

        public StreamParameters() {
            sps_ = ByteBuffer.allocateDirect(1024);
            // A limit of 0 means the set is empty. CreateFormat treats an empty VPS as absent and
            // passes SPS and PPS as separate csd entries.
            sps_.limit(0);
            pps_ = ByteBuffer.allocateDirect(1024);
            pps_.limit(0);
            vps_ = ByteBuffer.allocateDirect(1024);
            vps_.limit(0);
        }
    }

    /**
     * Stays at -1 until run loads the configured size; CreateCodec may later replace it with the
     * size of the last frame.
     */
    private int				width_ = -1;
    private int				height_ = -1;

    /**
     * Cleared the first time the vendor low-latency decoder cannot be created, so later rebuilds
     * go straight to createDecoderByType.
     */
    private boolean tryNvidia_ = true;
    private MediaCodec codec_ = null;

    /**
     * Index of an input buffer that has been dequeued but not yet queued, or -1; CreateCodec
     * queues end-of-stream on it before tearing the codec down.
     */
    private int inputBufferIndex_ = -1;

    private StreamParameters streamParameters_ = null;

    /**
     * Step added to framePresentationTimeUs_ for each queued input, derived from the capture rate
     * in run.
     */
    private long presentationTimeUS_ = 0;
    private long framePresentationTimeUs_ = 0;
    /**
     * Taken from renderState.handle and added to millisecond clock values in the render throttle,
     * so it acts as a minimum gap in milliseconds between rendered outputs.
     */
    private long surfacePresentationTimeUS_ = 0;
    private Surface currentSurface_ = null;

    /**
     * Opaque handle passed as the first argument of every native call.
     */
    @Keep
    private long			thisC_;
    private String          codecName_;
    private CGXSession  	cgxSession_;

    private H26XDecoderDirect.Frame frames_[] = null;

    /**
     * startStatsTime_ and endStatsTime_ bound the one-second reporting window. The two counters
     * give the average depth of queueStatistics_ over the passes that decoded something, and only
     * CreateCodec resets them.
     */
    private long startStatsTime_ = 0;
    private long endStatsTime_ = 0;
    private long countFramesInDecoder_ = 0;
    private long framesInDecoder_ = 0;

    /**
     * Entries are kept in queue order. For main-loop frames, idTimestamp equals the presentation
     * time passed to queueInputBuffer, and the output loop relies on this ordering to match
     * entries.
     */
    private ArrayDeque<VideoStatistics> queueStatistics_ = null;

    /**
     * Tears down any current codec and, if a surface is present, builds, configures and starts a
     * new one. It then resets timing and replays the stored frames. If the codec cannot be created
     * or configured, it calls cgxSession_.Stop() and returns with codec_ null.
     */
    private void CreateCodec()
    {
        // Returns a held input buffer with end-of-stream so the old codec does not keep a dequeued
        // buffer during teardown.
        if(inputBufferIndex_ != -1)
            if(codec_ != null)
                codec_.queueInputBuffer(inputBufferIndex_, 0, 0, framePresentationTimeUs_, MediaCodec.BUFFER_FLAG_END_OF_STREAM );
        inputBufferIndex_ = -1;


        // Slot 0 points into the old codec's input buffer, which is no longer valid once the codec
        // is released.
        frames_[0].frameData_ = null;
        FreeDecoder();

        LogsManager.LogDebug("H26XDecoderDirect creating Codec for " + currentSurface_);
        // Without a surface no codec is built, but the session is still told the size and that the
        // decoder is ready; the main loop then only pulls frames into slot 1.
        if(currentSurface_ == null)
        {
            codec_ = null;
            cgxSession_.VideoChangeResolution(width_, height_);
            cgxSession_.VideoDecoderReady();
            return;
        }

        try
        {
            if(codecName_ == "video/avc" && tryNvidia_ == true)
            {
                try
                {
                    // Any exception here, not just IOException, disables the vendor path for later
                    // rebuilds.
                    codec_ = MediaCodec.createByCodecName("OMX.Nvidia.h264.decode.low.latency");
                } catch (Exception ex) {
                    tryNvidia_ = false;
                }
            }

            if(codec_ == null)
                codec_ = MediaCodec.createDecoderByType(codecName_);
        }
        catch (IOException e)
        {
            codec_ = null;
            LogsManager.LogDebug("H26XDecoderDirect execption " + e.getMessage());
            LogsManager.LogDebug("H26XDecoderDirect unable to create codec, exiting");
            cgxSession_.Stop();
            return;
        }


        // Uses the last acquired frame's size when native code has set it. For example, if
        // frames_[1].width_ is 1280 the format is built at 1280 wide; if it is 0, the current
        // width_ is kept.
        width_ =  frames_[1].width_ == 0 ? width_ : frames_[1].width_;
        height_ =  frames_[1].height_ == 0 ? height_ : frames_[1].height_;

        //Configure Media Codec
        try {
            // Must follow codec creation because CreateFormat queries codec_ for its capabilities.
            MediaFormat fMediaFormat = CreateFormat();

            codec_.configure(fMediaFormat, currentSurface_, null, 0);

        } catch (MediaCodec.CodecException e) {
            codec_ = null;
            LogsManager.LogDebug("H26XDecoderDirect execption " + e.getMessage());
            LogsManager.LogDebug("H26XDecoderDirect unable to configure codec, exiting");
            cgxSession_.Stop();
            return;
        } catch (IllegalArgumentException e) {
            codec_ = null;
            LogsManager.LogDebug("H26XDecoderDirect execption " + e.getMessage());
            LogsManager.LogDebug("H26XDecoderDirect unable to configure codec, exiting");
            cgxSession_.Stop();
            return;
        }

        codec_.start();
        LogsManager.LogDebug("codec: " + codec_.getCodecInfo().getName());



        cgxSession_.VideoChangeResolution(width_, height_);
        // A new codec starts a fresh statistics window and restarts presentation times at 0.
        startStatsTime_ = SystemClock.elapsedRealtime();
        endStatsTime_ = startStatsTime_ + 1000;
        countFramesInDecoder_ = 0;
        framesInDecoder_ = 0;

        framePresentationTimeUs_ = 0;

        cgxSession_.VideoDecoderReady();

        if(currentSurface_ != null) {

            // Replays in stream order: the parameter slot first, then the IDR slot only if its id
            // is newer, then the last frame only if it is newer still. For example, if the slots
            // hold ids 10, 40 and 40, only slots 3 and 2 are sent.
            long lastReplayedId = frames_[3].id_;
            //Replay sps, pps & vps
            if(lastReplayedId > -1)
            {
                LogsManager.LogDebug("Replaying SPS/PPS/...");

                if(ReplayFrame(frames_[3])) {
                    LogsManager.LogDebug("Success");
                }
            }

            //Replay idr frame
            if(frames_[2].id_ > lastReplayedId)
            {
                LogsManager.LogDebug("Replaying idr");

                if(ReplayFrame(frames_[2])) {
                    LogsManager.LogDebug("Success");
                }

                lastReplayedId = frames_[2].id_;
            }

            //Replay last frame
            if(frames_[1].id_ > lastReplayedId)
            {
                LogsManager.LogDebug("Replaying frame");

                if(ReplayFrame(frames_[1])) {
                    LogsManager.LogDebug("Success");
                }
            }


            // A new IDR is requested after every rebuild with a surface, whether or not any replay
            // succeeded.
            cgxSession_.RequestVideoIDR();
        }

        LogsManager.LogDebug("Creating Codec done");
    }

    /**
     * Low latency is requested only on API 30 or later, and only when the codec reports the
     * feature. Codec-specific data is attached only when neither the SPS nor the PPS limit equals
     * its buffer capacity.
     */
    private MediaFormat CreateFormat()
    {
        MediaCodecInfo codecInfo = codec_.getCodecInfo();
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(codecName_);


        MediaFormat fMediaFormat = MediaFormat.createVideoFormat(codecName_, width_, height_);
        if (android.os.Build.VERSION.SDK_INT >= 30 && capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency)) {
            LogsManager.LogInfo("Enable low latency in codec");
            fMediaFormat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        }
        fMediaFormat.setString("playgiga", "yes");

        //Attach SPS, PPS & VPS as codec specific data
        if (streamParameters_ != null && streamParameters_.sps_.limit() != streamParameters_.sps_.capacity() && streamParameters_.pps_.limit() != streamParameters_.pps_.capacity()) {
            if (streamParameters_.vps_.limit() == 0) {
                fMediaFormat.setByteBuffer("csd-0", streamParameters_.sps_);
                fMediaFormat.setByteBuffer("csd-1", streamParameters_.pps_);
            } else {
                // Non-empty VPS: VPS, SPS and PPS are joined into one csd-0 buffer in that order,
                // for example 24 + 40 + 8 bytes giving 72. duplicate() leaves the source buffers'
                // positions unchanged.
                ByteBuffer csd = ByteBuffer.allocate(streamParameters_.sps_.limit() + streamParameters_.pps_.limit() + streamParameters_.vps_.limit()).put(streamParameters_.vps_.duplicate()).put(streamParameters_.sps_.duplicate()).put(streamParameters_.pps_.duplicate());
                // The puts left the position at the end, so it is rewound for the codec to read
                // from byte 0.
                csd.position(0);
                csd.limit(streamParameters_.sps_.limit() + streamParameters_.pps_.limit() + streamParameters_.vps_.limit());
                fMediaFormat.setByteBuffer("csd-0", csd);
            }
        }

        // Asks for one input and one output buffer, using both the prefixed and the plain key
        // spellings.
        fMediaFormat.setInteger("android._num-input-buffers", 1);
        fMediaFormat.setInteger("android._num-output-buffers",1);
        fMediaFormat.setInteger("_num-input-buffers", 1);
        fMediaFormat.setInteger("_num-output-buffers", 1);

        return fMediaFormat;
    }


    /**
     * Each teardown step swallows IllegalStateException so that release still runs whatever state
     * the codec is in.
     */
    private void FreeDecoder()
    {
        LogsManager.LogDebug("H26XDecoderDirect::FreeDecoder");
        if(codec_ != null) {
            try {
                codec_.stop();
            } catch (IllegalStateException e) {

            }

            if (android.os.Build.VERSION.SDK_INT >= 21) {
                try {
                    codec_.reset();
                } catch (IllegalStateException e) {

                }
            }

            try {
                codec_.release();
            } catch (IllegalStateException e) {

            }

            codec_ = null;
            // Outputs for the pending entries can no longer arrive, so they are flushed and
            // reported as not decoded.
            StatisticsClear();
        }
    }

    /**
     * Spins on a zero-timeout dequeue until a buffer frees up, and returns false only if the
     * thread is interrupted first.
     */
    private boolean ReplayFrame(Frame frame)
    {
        int inputBufferIndex = -1;
        while(!isInterrupted() && inputBufferIndex == -1)
            inputBufferIndex = codec_.dequeueInputBuffer(0);


        if(inputBufferIndex == -1)
            return false;

        ByteBuffer inputBuffer = codec_.getInputBuffer(inputBufferIndex);
        inputBuffer.position(0);
        inputBuffer.put(frame.frameData_.array(), frame.frameData_.arrayOffset(), frame.size_);


        inputBuffer.position(0);
        inputBuffer.limit(frame.size_);
        // Queued at the current presentation time, which is then advanced so the next input gets a
        // later one.
        codec_.queueInputBuffer(inputBufferIndex, 0, frame.size_, framePresentationTimeUs_, 0);

        framePresentationTimeUs_ += presentationTimeUS_;

        VideoStatistics statInfos = new VideoStatistics(frame.statistics_);
        // Replay entries take part in output matching but are never reported to the native
        // statistics.
        statInfos.fromReplay = true;
        statInfos.idTimestamp = framePresentationTimeUs_;
        statInfos.postDecoderTimestamp = SystemClock.elapsedRealtime();
        queueStatistics_.add(statInfos);
        return true;
    }

    /**
     * Empties the queue; each non-replay entry is reported with a start of 0 and a decodeTime of
     * -2, the same way the output loop reports skipped frames.
     */
    private void StatisticsClear()
    {
        VideoStatistics votes = queueStatistics_.poll();
        while(votes != null)
        {
            if(!votes.fromReplay)
            {
                votes.decodeTime = -2;
                UpdateFrameStats(thisC_, 0, votes.id, votes.eventTimestamp, votes.startTimestamp, votes.networkTimestamp, votes.availableTimestamp, votes.decoderGetTimestamp, votes.decoderForDisplayTimestamp, votes.displayGetTimestamp, votes.networkJitter, votes.decodeTime, votes.size);
            }
            votes = queueStatistics_.poll();
        }
    }

    //Used by Native Code
    @Keep
    public H26XDecoderDirect(long thisC, String codecName, CGXSession cgxSession) {
        super();

        thisC_ = thisC;
        codecName_ = codecName;
        cgxSession_ = cgxSession;
        currentSurface_ = null;
        queueStatistics_ = new ArrayDeque<VideoStatistics>();

        // Started last, so every field above is set before run reads it.
        start();
    }

    /**
     * Interrupts the thread, which also ends ReplayFrame's spin, then blocks until run returns. An
     * InterruptedException raised during the join is ignored.
     */
    @Keep
    public void Stop() {
        LogsManager.LogDebug("H26XDecoderDirect::Stop start");
        if(isAlive())
        {
            interrupt();
            try {
                join();
            }
            catch(InterruptedException e) {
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
        // The configured size is used until the first acquired frame supplies its own.
        width_ = cgxSession_.config.GetInt(Config.BaseTypeInt.VideoWidth);
        height_ = cgxSession_.config.GetInt(Config.BaseTypeInt.VideoHeight);

        int frameRate = cgxSession_.config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
        // A capture rate of 0 falls back to 60 fps. Integer division gives 1000000 / 60 = 16666 µs
        // per frame, or 33333 µs at 30 fps.
        presentationTimeUS_ = 1000000 / (frameRate == 0 ? 60 : frameRate);

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        streamParameters_ = new StreamParameters();
        frames_ = new Frame[4];
        frames_[0] = new Frame(0);              // Will be linked direclty to input buffer of the codec
        frames_[1] = new Frame(11059200);       // Last acquired frame
        frames_[2] = new Frame(11059200);       // Last IDR frame
        frames_[3] = new Frame(11059200);       // SPS/PPS/...


        //Update CGXSession Data
        try {
            // surfaceReady and renderState are read under the session's stateLock, and clearing
            // surfaceReady consumes the pending surface change.
            cgxSession_.stateLock.lock();
            cgxSession_.surfaceReady = false;
            RenderState renderState = cgxSession_.renderState;

            currentSurface_ = renderState.surface;
            surfacePresentationTimeUS_ = renderState.handle;

            CreateCodec();
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            cgxSession_.stateLock.unlock();
        }


        //Start Timer
        startStatsTime_ = SystemClock.uptimeMillis();
        endStatsTime_ = startStatsTime_ + 1000;
        StartStats(thisC_);
        long lastFrameTime = 0;

        boolean lastFrameReceived = false;
        // One-shot flag, so VideoDecoderGotFrame is sent to the session only once.
        boolean videoDecoderGotFrame = true;

        while(IsInterrupted(thisC_) == false)
        {
            if(cgxSession_.surfaceReady)
            {
                try {
                    cgxSession_.stateLock.lock();
                    cgxSession_.surfaceReady = false;
                    RenderState renderState = cgxSession_.renderState;
                    currentSurface_ = renderState.surface;
                    surfacePresentationTimeUS_ = renderState.handle;
                    CreateCodec();
                } catch (Exception e) {
                    throw e;
                } finally {
                    cgxSession_.stateLock.unlock();
                }
                // A frame seen before the rebuild is checked again rather than assumed to be
                // waiting.
                lastFrameReceived = false;
            }


            // With no codec, frames are still pulled into slot 1, which keeps the last acquired
            // frame current for replay. A return value of 0 or more counts as a frame.
            if(codec_ == null) {
                int videoFrameSize = GetEncodedFrame(thisC_, frames_, 1, streamParameters_);
                lastFrameReceived = videoFrameSize >= 0;
                if(lastFrameReceived && videoDecoderGotFrame)
                {
                    cgxSession_.VideoDecoderGotFrame();
                    videoDecoderGotFrame = false;
                }
                continue;
            }

            // This only checks whether a frame is waiting; the frame is copied once an input
            // buffer is free.
            if (!lastFrameReceived) {
                lastFrameReceived = HaveEncodedFrame(thisC_);
                if(videoDecoderGotFrame)
                {
                    cgxSession_.VideoDecoderGotFrame();
                    videoDecoderGotFrame = false;
                }
            }


            if(lastFrameReceived)
            {
                try {
                    cgxSession_.stateLock.lock();

                    //Reset media codec if the surface changed
                    if (cgxSession_.surfaceReady) {
                        cgxSession_.stateLock.unlock();
                        continue;
                    }

                    // Waits at most 100 µs; if no buffer is free, the frame stays pending for the
                    // next pass.
                    inputBufferIndex_ = codec_.dequeueInputBuffer(100);

                    if (inputBufferIndex_ >= 0) {

                        // Slot 0 points straight at the codec's input buffer, so native code
                        // writes the frame in place with no copy.
                        frames_[0].frameData_ = codec_.getInputBuffer(inputBufferIndex_);
                        GetEncodedFrame(thisC_, frames_, 0, streamParameters_);

                        long startTime = SystemClock.elapsedRealtime();

                        SetStartTime(thisC_, startTime);

                        // The byte count comes from size_, which GetEncodedFrame sets for slot 0.
                        codec_.queueInputBuffer(inputBufferIndex_, 0, frames_[0].size_, framePresentationTimeUs_, 0);
                        cgxSession_.stateLock.unlock();


                        VideoStatistics statInfos = new VideoStatistics(frames_[0].statistics_);
                        statInfos.idTimestamp = framePresentationTimeUs_;
                        statInfos.postDecoderTimestamp = SystemClock.elapsedRealtime();
                        queueStatistics_.add(statInfos);


                        framePresentationTimeUs_ += presentationTimeUS_;
                        inputBufferIndex_ = -1;
                        // Once queued, the buffer belongs to the codec again, so the reference is
                        // dropped.
                        frames_[0].frameData_ = null;
                        lastFrameReceived = false;

                    } else
                        cgxSession_.stateLock.unlock();
                }
                catch (Exception e)
                {
                    // In this block, each path releases the lock by hand, since there is no
                    // finally clause.
                    cgxSession_.stateLock.unlock();
                    throw e;
                }
            }



            try {
                cgxSession_.stateLock.lock();

                //Reset media codec if the surface changed
                if (cgxSession_.surfaceReady) {
                    // The finally clause still releases the lock on this continue.
                    continue;
                }

                boolean hasDecoded = false;
                while (true)
                {
                    // Drains every ready output with a 5 µs timeout, and stops only on
                    // INFO_TRY_AGAIN_LATER; the buffer-change and format-change signals are
                    // retried.
                    int outputBufferIndex = codec_.dequeueOutputBuffer(info, 5);

                    if(outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                        continue;
                    else if(outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                    {
                        LogsManager.LogDebug("INFO_OUTPUT_FORMAT_CHANGED: " + codec_.getOutputFormat());
                        LogsManager.LogDebug("codec: " + codec_.getCodecInfo().getName());
                        continue;
                    }
                    else if(outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                        break;

                    long currentTime = SystemClock.elapsedRealtime();

                    boolean shouldRender = false;
                    // Render throttle: an output is drawn only if more than
                    // surfacePresentationTimeUS_ ms have passed since the last drawn one. For
                    // example, with a gap of 16 and the last draw at 1000, an output at 1010 is
                    // dropped and one at 1017 is drawn.
                    if(surfacePresentationTimeUS_ + lastFrameTime < currentTime)
                    {
                        lastFrameTime = SystemClock.elapsedRealtime();
                        if(currentSurface_ != null)
                            shouldRender = true;
                    }



                    // Every buffer is released; shouldRender only decides whether it reaches the
                    // surface.
                    codec_.releaseOutputBuffer(outputBufferIndex, shouldRender);
                    hasDecoded = true;

                    long timeUs = info.presentationTimeUs;
                    long startTime = SystemClock.elapsedRealtime();

                    // Entries with a presentation time below this output's are reported as
                    // skipped, with decodeTime -2. The first entry at or above it is taken as this
                    // output's frame. For example, with entries 0, 16666 and 33333 and an output
                    // at 16666, entry 0 is skipped and entry 16666 is matched.
                    VideoStatistics votes = queueStatistics_.poll();
                    while(votes != null)
                    {

                        if(votes.idTimestamp < timeUs)
                        {
                            if(!votes.fromReplay)
                            {
                                votes.decodeTime = -2;
                                UpdateFrameStats(thisC_, 0, votes.id, votes.eventTimestamp, votes.startTimestamp, votes.networkTimestamp, votes.availableTimestamp, votes.decoderGetTimestamp, votes.decoderForDisplayTimestamp, votes.displayGetTimestamp, votes.networkJitter, votes.decodeTime, votes.size);
                            }
                            votes = queueStatistics_.poll();

                        }
                        else
                            break;
                    }

                    if(votes != null) {
                        if(!votes.fromReplay)
                        {
                            // Decode time is measured from when the input was queued until now, in
                            // milliseconds.
                            int mediaCodecMs = (int) (SystemClock.elapsedRealtime() - votes.postDecoderTimestamp);
                            votes.decodeTime = mediaCodecMs;
                            UpdateFrameStats(thisC_, startTime, votes.id, votes.eventTimestamp, votes.startTimestamp, votes.networkTimestamp, votes.availableTimestamp, votes.decoderGetTimestamp, votes.decoderForDisplayTimestamp, votes.displayGetTimestamp, votes.networkJitter, mediaCodecMs, votes.size);
                        }
                    }
                }

                // Queue depth is sampled once per pass that produced output; the per-second
                // average is built from these samples.
                if(hasDecoded)
                {
                    countFramesInDecoder_++;
                    framesInDecoder_ += queueStatistics_.size();
                }

                // More than 20 unmatched entries, that is 21 or more, triggers a full rebuild.
                // FreeDecoder flushes the entries as skipped.
                if(queueStatistics_.size() > 20) {
                    LogsManager.LogDebug("Too much frame in decoder, reset it");
                    CreateCodec();
                }

            }
            catch(Exception e)
            {
                // Codec errors are skipped for this pass
            }
            finally {
                cgxSession_.stateLock.unlock();
            }

            //Update Stats
            long curTime = SystemClock.elapsedRealtime();
            // Integer average queue depth, or -1 if nothing was decoded; for example, 45 summed
            // over 30 samples gives 1. The counters are not reset here, so the average covers
            // everything since the last rebuild.
            if(curTime >= endStatsTime_) {

                int avgFramesTmp = -1;
                if (countFramesInDecoder_ != 0)
                    avgFramesTmp = (int) (framesInDecoder_ / countFramesInDecoder_);


                UpdateDecoderStats(thisC_, avgFramesTmp);

                startStatsTime_ = curTime;
                endStatsTime_ = curTime + 1000;
            }
        }

        // A final depth report is sent before the native statistics are stopped, the queue is
        // flushed and the codec is freed.
        int avgFramesTmp = -1;
        if (countFramesInDecoder_ != 0)
            avgFramesTmp = (int) (framesInDecoder_ / countFramesInDecoder_);
        UpdateDecoderStats(thisC_, avgFramesTmp);

        StopStats(thisC_);
        StatisticsClear();
        FreeDecoder();
    }


    //Native Functions
    private native boolean IsInterrupted(long thisC);
    private native void SetStartTime(long thisC, long start);
    private native void StartStats(long thisC);
    private native void StopStats(long thisC);
    private native void UpdateFrameStats(long thisC, long start, long id, double eventTimestamp, long startTimestamp, int encodeTimestamp, int availableTimestamp, int dequeueTimestamp, int postTimestamp, int releaseTimestamp, int networkJitter, int mediaCodecTimestamp, int size);
    private native void UpdateDecoderStats(long thisC, int value);
    /**
     * In the no-codec path, a return of 0 or more means a frame was stored in the slot at index.
     */
    private native int GetEncodedFrame(long thisC, Frame[] frames_, int index, StreamParameters parameters);
    private native boolean HaveEncodedFrame(long thisC);

    static {
        // Loads the library that backs the native methods when the class is first initialized.
        System.loadLibrary("CGXLib");
    }

}
