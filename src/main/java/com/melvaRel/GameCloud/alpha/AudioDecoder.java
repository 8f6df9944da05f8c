/*
 * Plays a streamed game audio feed. Chunks arrive through feed(): when the player reports format
 * 72 they go straight into a bounded PCM queue, and otherwise they pass to a MediaCodec AAC
 * decoder that is built from the first chunk's ADTS header. drainOutput pulls decoded PCM into the
 * same queue and trims it when it backs up. run() starts a thread whose writePcmLoop writes each
 * queued chunk to an AudioTrack made in the constructor. A static FrameQueue links each input
 * timestamp to the player's current tick so that decoded output can report back to the player.
 * release() clears isRunning to end every loop, then frees the tracker, decoder and track under a
 * static lock.
 */
package com.melvaRel.GameCloud.alpha;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.LoggingThread;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AudioDecoder implements Runnable {
    private static final String TAG = "UMAudioDecoder";
    private static final boolean DEBUG = false;
    private CloudGamePlayer player;
    private MediaCodec decoder;
    private MediaCodec.BufferInfo bufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    private AudioTrack audioTrack;
    /**
     * Shared by every instance: the newest instance installs its own tracker here, and the static
     * resetCptTick and the decode paths all read it.
     */
    private static FrameQueue sTimestampTracker;
    private static final int DEFAULT_CHANNELS = 2;
    private static final int CHANNEL_COUNT = 2;
    /**
     * These three are static and are rewritten by each constructor, so all instances share the
     * rates and buffer size of the last one built.
     */
    private static int sNativeSampleRate = 44100;
    private static int sOutputSampleRate = 44100;
    private static int sFramesPerBuffer = 256;

    private static final int MAX_BUFFER_BYTES = 10 * 1024;
    private static final int MAX_CODEC_RETRIES = 10;

    private boolean warmedUp = false;
    private long lastLowWaterTime = 0;
    private Boolean isRunning = false;
    private boolean decoderReady = false;
    /**
     * Holds at most 15 chunks; offer() drops a new chunk when the queue is full instead of
     * blocking the producer.
     */
    private BlockingQueue<byte[]> m_PcmQueue = new ArrayBlockingQueue<>(15);

    private static final int STALL_TIMEOUT_MS = 3000;
    private static final int MIN_QUEUE_SIZE = 5;
    public static final Object sPlayerLock = new Object();
    /**
     * Serializes stopPlayback and release, so a stop cannot interleave with the teardown of the
     * track.
     */
    private static final Object sStateLock = new Object();

    private RelativeLayout overlayContainer;
    /**
     * Set by attachOverlay; skipSilence moves the show icon only once this is true and an overlay
     * exists.
     */
    private boolean iconPending = false;
    private ImageView showIcon;
    private ImageView touchIcon;
    private int showIconState = 1;
    private int touchIconState = 1;

    private FrameQueue ownTracker = null;
    private Thread warmUpThread = null;
    public static boolean sWarmUpPending = false;

    public AudioDecoder(CloudGamePlayer player) {
        Context context = ActivityHolder.getApplicationContext();

        this.player = player;

        // Lists the decoders on the device for the log only; nothing here selects a codec.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int count = MediaCodecList.getCodecCount();
            for (int i = 0; i < count; i++) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (!info.isEncoder()) {
                    Log.i(TAG, "Audio get codec name = " + info.getName());

                    String[] supportlist = info.getSupportedTypes();
                    for (int j = 0; j < supportlist.length; j++) {
                        Log.i(TAG, "Audio get supported media codec = " + supportlist[j]);
                    }
                }
            }
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The native rate is used for the decoder format and the minimum track buffer, while
            // the output rate is used for the track itself.
            sNativeSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
            sOutputSampleRate = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
            sFramesPerBuffer = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        }
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.ECLAIR) {
            boolean hasLowLatency = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
            boolean hasPro = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
            DebugLog.i(TAG, "Audio : has FEATURE_AUDIO_LOW_LATENCY = " + hasLowLatency + ", has FEATURE_AUDIO_PRO = " + hasPro);
        }
        DebugLog.i(TAG, "Audio : output sample rate = " + sOutputSampleRate + ", output frames per buffer = " + sFramesPerBuffer);

        isRunning = true;

        sTimestampTracker = null;
        // Must follow the rate and buffer-size reads above, since createAudioTrack sizes and
        // configures the track from them.
        createAudioTrack();
        resetTracker();

    }

    /**
     * Needs at least four bytes once the first byte matches. Example: profile 1, frequency index 4
     * and channel config 2 give the two csd bytes 0x12 and 0x10. The startIndex argument does not
     * affect the result.
     */
    private ByteBuffer buildCodecSpecificData(byte[] audioStreamBuffer, int startIndex) {
        // Only an ADTS header with syncword, MPEG-4 ID, layer 0 and no CRC is accepted
        if ((audioStreamBuffer[0] & 0xFF) == 0xFF && (audioStreamBuffer[1] & 0xFF) == 0xF1) {
            // Profile is the first two bits of the third byte
            int audioProfile = (audioStreamBuffer[2] & 0xC0) >> 6;

            // Primary sampling frequency index follows in the third byte
            int frequencyIndex = (audioStreamBuffer[2] & 0x3C) >> 2;

            // Channel config is the last bit in this byte and the first two in the next
            int channelConfig = ((audioStreamBuffer[2] & 0x1) << 2) | ((audioStreamBuffer[3] & 0xC0) >> 6);

            // Create the CSD
            ByteBuffer csd = ByteBuffer.allocate(2);
            csd.put(0, (byte)((audioProfile << 4) | (frequencyIndex >> 1)));
            csd.put(1, (byte)((channelConfig << 3) | ((frequencyIndex & 0x1) << 7)));

            return csd;
        }
        return null;
    }


    /**
     * Scans in two stages that share one index. Example: 40 zero bytes and then 40 bytes
     * alternating 0x05,0x00 reach 20 zero pairs at index 40 and 20 half-zero pairs at index 80.
     * The icon moves only if the buffer is longer than 80 bytes, because the final check needs
     * index below the length.
     */
    private void skipSilence(byte[] audioStreamBuffer) {
        long before = System.currentTimeMillis();
        int littleZero = 0;
        int largeZero = 0;

        int index = 0;
        // look for 20 consecutive pairs of zero bytes; any other pair restarts the count
        do {
            if (index < audioStreamBuffer.length && littleZero < 20) {
                if (((audioStreamBuffer[index] & 0xff) == 0)
                        && ((index + 1 < audioStreamBuffer.length) && (audioStreamBuffer[index + 1] & 0xff) == 0)) {
                    littleZero++;
                    index = index + 2;
                } else {
                    index++;
                    littleZero = 0;
                }
            } else {
                break;
            }
        } while (true);
        // Reaching the end without 20 zero pairs leaves littleZero below 20, so the second scan
        // exits at once whatever the index.
        if (index >= audioStreamBuffer.length) {
            index = 0;
        }

        // then look for 20 consecutive pairs in which exactly one byte is zero
        do {
            if (index < audioStreamBuffer.length && littleZero >= 20 && largeZero < 20) {
                if ((((audioStreamBuffer[index] & 0xff) != 0)
                        && ((index + 1 < audioStreamBuffer.length) && (audioStreamBuffer[index + 1] & 0xff) == 0))
                        || ((audioStreamBuffer[index] & 0xff) == 0 && ((index + 1 < audioStreamBuffer.length)
                        && (audioStreamBuffer[index + 1] & 0xff) != 0))) {
                    largeZero++;
                    index = index + 2;
                } else {
                    index++;
                    largeZero = 0;
                }
            } else {
                break;
            }
        } while (true);
        if (index < audioStreamBuffer.length && littleZero >= 20 && largeZero >= 20) {
            if (iconPending && overlayContainer != null) {
                moveShowIcon();
            }
        }
        long after = System.currentTimeMillis();
    }

    /**
     * Releases any tracker that another instance left in the static field before installing this
     * instance's own tracker, which release() later frees.
     */
    private void resetTracker() {
        if (sTimestampTracker != null) {
            sTimestampTracker.release();
            sTimestampTracker = null;
        }
        ownTracker = new FrameQueue();
        sTimestampTracker = ownTracker;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean createDecoder(byte[] audioStreamBuffer, int bufULength, int format) {
        try {
            MediaFormat mediaFormat = new MediaFormat();
            // For any other format no decoder is built here, so configure runs on whatever decoder
            // already exists. A null decoder throws, and the catch below returns false.
            if (format == 61) {
                // AAC in ADTS framing: build the decoder from the stream header
                ByteBuffer csd = buildCodecSpecificData(audioStreamBuffer, bufULength);
                // The csd failure path leaves isRunning set, so feed() tries again with the next
                // chunk.
                if (csd == null) {
                    DebugLog.d(TAG, "audioCreateDecoder() : csd = null");
                    decoderReady = false;
                    return false;
                }
                mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sNativeSampleRate, CHANNEL_COUNT);

                // release() does more than drop the old decoder: it also clears isRunning and
                // decoderReady and frees the tracker and the audio track.
                if (decoder != null) {
                    release();
                }

                mediaFormat.setInteger("is-adts", 1);
                mediaFormat.setByteBuffer("csd-0", csd);
                decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                Log.i(TAG, "Audio decoder created");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                    player.setDecoderName(2, decoder.getName());
                    Log.i(TAG,"Audio decoder using : " + decoder.getName());
                }
            }
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();
            // Uses the array-based buffer API; drainOutput refreshes outputBuffers when the codec
            // reports INFO_OUTPUT_BUFFERS_CHANGED.
            inputBuffers = decoder.getInputBuffers();
            outputBuffers = decoder.getOutputBuffers();
            bufferInfo = new MediaCodec.BufferInfo();
        } catch (Exception e) {
            DebugLog.d(TAG, "Audio error creating the decoder: " + e.getMessage());
            // Clearing isRunning makes feed, queueInput, drainOutput and writePcmLoop all stop,
            // and no later call sets it again.
            isRunning = false;
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void createAudioTrack() {
        int bufferSize = AudioTrack.getMinBufferSize(sNativeSampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // next multiple of the frames per buffer above the minimum size
        bufferSize = sFramesPerBuffer * (bufferSize / sFramesPerBuffer + 1);
        DebugLog.i(TAG, "Audio track buffer in bytes = " + bufferSize);
        // API 26 and later uses the builder with the low-latency performance mode. Older releases
        // use the stream-type constructor with the same rate, channels, encoding and size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sOutputSampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                            .build())
                    .setBufferSizeInBytes(bufferSize)
                    .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        } else {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sOutputSampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
        }
        Log.i(TAG,"Audio track created");
        // The track starts playing before any data is queued, so chunks from writePcmLoop stream
        // out as soon as they are written.
        audioTrack.play();
        DebugLog.i(TAG, "audiocreateRender()");
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void writePcmLoop(){
        while (isRunning) {
            try{
                byte[] data = m_PcmQueue.poll();
                if (data == null) {
                    // The poll does not block; an empty queue is checked again every 10 ms.
                    Thread.sleep(10);
                    continue;
                }
                // Each chunk is written right after a flush, so any data still pending in the
                // track is discarded first.
                audioTrack.flush();

                long t1 = System.currentTimeMillis();
                audioTrack.write(data, 0, data.length);
                long t2 = System.currentTimeMillis();


            }catch (Exception e){

            }

        }
    }

    private void createIcons() {
        Activity act = ActivityHolder.getCurrentActivity();
        if (act != null) {
            showIcon = new ImageView(act);
            // Drawables are looked up by name at run time; no icons are made when there is no
            // current activity.
            showIcon.setImageResource(act.getResources().getIdentifier("ic_audio_test_show", "drawable", act.getPackageName()));
            showIcon.setMaxWidth(100);
            showIcon.setMaxHeight(100);

            touchIcon = new ImageView(act);
            touchIcon.setImageResource(act.getResources().getIdentifier("ic_audio_test_pop_when_touch", "drawable", act.getPackageName()));
            touchIcon.setMaxWidth(100);
            touchIcon.setMaxHeight(100);
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void warmUp() {
        byte[] warmUpBuf = new byte[4096];
        Arrays.fill(warmUpBuf, (byte) 0);

        // At most one warm-up thread is created per instance.
        if (warmUpThread == null) {
            warmUpThread = new Thread("UMAudioDecoder.audioWarmUp()") {
                @Override
                public void run() {
                    try {
                        if (sWarmUpPending) {
                            synchronized (sPlayerLock) {
                                if (player != null) {
                                    // The flag is cleared under sPlayerLock before the write.
                                    sWarmUpPending = false;
                                    player.openSL_ES_writeBuffer(warmUpBuf, warmUpBuf.length);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            warmUpThread.start();
        }
    }


    /**
     * Posts to the UI thread. The icon toggles between two heights, removed and re-added with new
     * params each time. Example: a 2400x1080 display puts it at left 2000, top 540 on the first
     * move, then top 740.
     */
    private void moveShowIcon() {
        Activity act = (Activity)  overlayContainer.getContext();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(100, 100);
                AbstractScreen newScreen = AbstractScreen.getNewGameScreen();

                param.leftMargin = Math.max(newScreen.getDisplayWidth(), newScreen.getDisplayHeight()) - 400;

                // showIconState starts at 1, so the first move uses the upper position.
                if (showIconState == 1) {
                    param.topMargin = Math.min(newScreen.getDisplayWidth(), newScreen.getDisplayHeight()) / 2;
                    showIconState = 2;
                    if (showIcon != null) {
                        overlayContainer.removeView(showIcon);
                    }

                } else {
                    param.topMargin = Math.min(newScreen.getDisplayWidth(), newScreen.getDisplayHeight()) / 2 + 200;
                    showIconState = 1;
                    if (showIcon != null) {
                        overlayContainer.removeView(showIcon);
                    }
                }
                if (showIcon != null) {
                    overlayContainer.addView(showIcon, param);
                }
            }
        });
    }

    /**
     * Does nothing, and leaves the player's value untouched, while no tracker is installed.
     */
    public static void resetCptTick() {
        if (sTimestampTracker != null) {
            sTimestampTracker.clearEntries();
            Entry.m_player.setAudioCPTOldestC1Tick(0);
        }
    }

    /**
     * Stops the track when the player stops; the decoder itself stays until release.
     */
    public void stopPlayback() {
        // Only the track is stopped and flushed; isRunning stays set, so the decode and write
        // loops keep going.
        synchronized (sStateLock) {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
            }
        }
    }

    /**
     * Safe to call more than once because each resource is null-checked. finalize() and
     * createDecoder also call it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void release() {
        synchronized (sStateLock) {
            // Clearing the flags first lets the loops, which test isRunning, end on their next
            // pass.
            isRunning = false;
            decoderReady = false;
            if (ownTracker != null) {
                ownTracker.release();
                // The static field is cleared only if it still holds this instance's tracker, so a
                // newer instance's tracker is not lost.
                if (sTimestampTracker == ownTracker) {
                    sTimestampTracker = null;
                }
                ownTracker = null;
            }
            if (decoder != null) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The decoder is flushed, stopped and then released, because MediaCodec must be
                // stopped before it is released.
                decoder.flush();
                decoder.stop();
                decoder.release();
                decoder = null;
            }
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setVolume(float volume) {
        // Values outside 0.0 to 1.0, or any call below API 21, are ignored without logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                volume >= 0.0 && volume <= 1.0) {
            if (audioTrack != null) {
                audioTrack.setVolume(volume);
            }
            Log.i(TAG,"Audio Volume set to " + volume);
        }
    }

    /**
     * Keeps the container for moveShowIcon and places the touch icon on the UI thread. Example: a
     * 2400-wide long side gives left margin 1000, and the top alternates as in moveShowIcon.
     */
    public void attachOverlay(RelativeLayout overlayContainer) {
        this.overlayContainer = overlayContainer;
        Activity act = (Activity) overlayContainer.getContext();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Creating the icons only while touchIcon is null keeps them from being rebuilt on
                // repeated attaches.
                if (touchIcon == null) {
                    createIcons();
                }
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(100, 100);
                AbstractScreen newScreen = AbstractScreen.getNewGameScreen();
                param.leftMargin = Math.max(newScreen.getDisplayWidth(), newScreen.getDisplayHeight()) - 1400;
                if (touchIconState == 1) {
                    param.topMargin = Math.min(newScreen.getDisplayWidth(), newScreen.getDisplayHeight()) / 2;
                    touchIconState = 2;
                    if (touchIcon != null) {
                        overlayContainer.removeView(touchIcon);
                    }
                } else {
                    param.topMargin = Math.min(newScreen.getDisplayWidth(), newScreen.getDisplayHeight()) / 2 + 200;
                    touchIconState = 1;
                    if (touchIcon != null) {
                        overlayContainer.removeView(touchIcon);
                    }
                }
                if (touchIcon != null) {
                    overlayContainer.addView(touchIcon, param);
                }
            }
        });
        // This is set on the calling thread before the posted runnable runs, so the icons may not
        // exist yet. The null checks in moveShowIcon cover that case.
        iconPending = true;
    }

    /**
     * Ignores null, empty or post-release chunks. The decoder is created lazily from the first
     * chunk, so that chunk must carry the ADTS header.
     */
    public void feed(byte[] audioStreamBuffer, int timestamp, int userData) {
        if (audioStreamBuffer != null && audioStreamBuffer.length > 0 && isRunning) {
            // format 72 is raw PCM, queued straight for the audio track
            if (!decoderReady) {
                if (player != null && player.getAudioFormat() != 72) {
                    // On failure decoderReady stays false and this chunk is dropped, so the next
                    // chunk tries to create the decoder again.
                    if (!createDecoder(audioStreamBuffer, audioStreamBuffer.length, player.getAudioFormat())) {
                        DebugLog.d(TAG, "Audio create decoder fail.");
                        return;
                    }
                    decoderReady = true;
                }
                else if(player != null && player.getAudioFormat() == 72) {
                    decoderReady = true;
                }
            }
            if(player != null && player.getAudioFormat() == 72) {
                m_PcmQueue.offer(audioStreamBuffer);
            }
            else{
                queueInput(audioStreamBuffer, audioStreamBuffer.length, timestamp, userData);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public byte[] queueInput(byte[] audioStreamBuffer, int bufULength, int timestamp, int userData) {
        // Treats the timestamp as unsigned 32-bit milliseconds and converts to microseconds.
        // Example: -1 becomes 4294967295 ms, or 4294967295000 µs.
        long timestampUs = (0x00000000ffffffffL & (long) timestamp) * 1000;

        if (!isRunning)
            return null;

        if (audioStreamBuffer != null) {
            while (isRunning) {
                try {
                    // A timeout of -1 blocks until an input buffer is free, and exceptions only
                    // log and retry while isRunning holds.
                    int inputIndex = decoder.dequeueInputBuffer(-1);
                    if (inputIndex >= 0) {
                        ByteBuffer buffer = inputBuffers[inputIndex];
                        ((Buffer) buffer).clear();
                        // The whole array is copied, but bufULength is what gets queued as the
                        // size; feed passes the array length for both.
                        buffer.put(audioStreamBuffer, 0, audioStreamBuffer.length);

                        if (sTimestampTracker != null)
                            sTimestampTracker.addFrame(timestampUs, userData, Entry.m_player.getCurrentTick());
                        decoder.queueInputBuffer(inputIndex, 0, bufULength, timestampUs, 0);
                        // The result is always null; the return only ends the retry loop after one
                        // successful queue.
                        return null;
                    } else {
                        Thread.sleep(5);
                    }
                } catch(Exception e){
                    e.printStackTrace();
                    DebugLog.i(TAG, "Audio decode exception");
                }
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void drainOutput() {
        while (isRunning) {
            try {

                int outIndex = decoder.dequeueOutputBuffer(bufferInfo, -1);
                if (outIndex >= 0) {
                    FrameQueue.FrameSize frameSize = null;
                    int fSize = -1;
                    // The tracker's value for this presentation time reaches the player only when
                    // it is positive and the player exists.
                    if (sTimestampTracker != null && (frameSize = sTimestampTracker.findFrameSize(bufferInfo.presentationTimeUs)) != null && (fSize = frameSize.getWidth()) > 0 && Entry.m_player != null) {
                        Entry.m_player.setAudioCPTOldestC1Tick(fSize);
                    }
                    byte[] mData = new byte[bufferInfo.size];

                    ByteBuffer outputBuffer = outputBuffers[outIndex];
                    int nowQueueSize = m_PcmQueue.size();
                    // Sizes below 5 record a low-water time. Sizes 5 to 9 are trimmed to 2 once
                    // the queue has stayed at 5 or more for over 3000 ms. Sizes of 10 or more are
                    // trimmed to 5 at once.
                    if (nowQueueSize < MIN_QUEUE_SIZE) {
                        // lastLowWaterTime starts at 0, so a queue already holding 5 to 9 chunks
                        // before any low reading is trimmed right away.
                        lastLowWaterTime = System.currentTimeMillis();
                    } else if ( MIN_QUEUE_SIZE <= nowQueueSize && (MIN_QUEUE_SIZE + MIN_QUEUE_SIZE) > nowQueueSize ) {
                        // queue has stayed above the low-water mark for too long: drop the backlog
                        if (System.currentTimeMillis() - lastLowWaterTime > STALL_TIMEOUT_MS) {
                            // Example: with 7 queued for 3.1 s the queue drops to 2, and the new
                            // chunk makes 3. With 12 queued the branch below trims to 5, and the
                            // new chunk makes 6.
                            while (m_PcmQueue.size() > ( MIN_QUEUE_SIZE - 3 ))
                                m_PcmQueue.poll();
                        }
                    } else if ( (MIN_QUEUE_SIZE + MIN_QUEUE_SIZE) <= nowQueueSize) {
                        while (m_PcmQueue.size() > ( MIN_QUEUE_SIZE))
                            m_PcmQueue.poll();
                    }
                    // Copies bufferInfo.size bytes from the buffer's current position; clear()
                    // then resets it for the codec's reuse.
                    outputBuffer.get(mData);
                    ((Buffer) outputBuffer).clear();
                    m_PcmQueue.offer(mData);

                    // The buffer goes back with render set to false because playback happens
                    // through the AudioTrack, not a surface.
                    decoder.releaseOutputBuffer(outIndex, false);
                } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    DebugLog.d(TAG, "audioRender MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                    outputBuffers = decoder.getOutputBuffers();
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    DebugLog.d(TAG, "audioRender MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
                } else {
                    // Reached for other negative results, such as a try-again-later code.
                    Thread.sleep(5);
                    DebugLog.d(TAG, "waitting for dequeue output buffer");
                }
            } catch (Exception e) {

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void placeholder(){
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the codec and track if the owner never called release().
        release();
        super.finalize();
    }

    public boolean isTrackCreated() {
        return audioTrack != null;
    }

    @Override
    public void run() {
        // Returns at once: the PCM writer runs on its own LoggingThread, not on the thread that
        // calls run().
        new LoggingThread(new Runnable() {
            @Override
            public void run() {
                writePcmLoop();
            }
        }).start();
    }
}
