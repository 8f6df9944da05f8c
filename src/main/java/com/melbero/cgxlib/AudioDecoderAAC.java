package com.melbero.cgxlib;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Decoder of audio packets, the packets are decoded on the fly and handed to the player
 */
@Keep
public class AudioDecoderAAC extends Thread {
    @Keep
    private long nativeHandle; // pointer to the native counterpart
    private CGXSession session;

    static {
        System.loadLibrary("CGXLib");
    }

    @Keep
    public AudioDecoderAAC(long _nativeHandle, CGXSession pSession) {
        session = pSession;
        nativeHandle = _nativeHandle;
    }

    @Keep
    public void Start() {
        start();
    }

    @Keep
    public void Stop() {
        if (isAlive()) {
            try {
                join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }


    @Override
    public void run() {
        LogsManager.LogDebug("AACSequentialDecoderPlayer thread start");

        // Create the media format
        ByteBuffer config = ByteBuffer.wrap(new byte[]{0x12, 0x10});

        MediaFormat mservice = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        mservice.setByteBuffer("csd-0", config);

        //create the decoder
        MediaCodec decoder;

        try {
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC); // get a decoder instance
        } catch (IOException e) {
            e.printStackTrace();
            LogsManager.LogError("AACSequentialDecoderPlayer fatal error, audio decoder initialisation fail, exiting sound thread");
            return;
        }

        decoder.configure(mservice, null, null, 0); // configure the decoder
        decoder.start(); // start the decoder


        MediaCodec.BufferInfo mbufferInfo = null;
        ByteBuffer[] decoderInputBuffers = null;
        ByteBuffer[] decoderOutputBuffers = null;

        // in API<21 the codec buffers are fetched as arrays up front
        // In API>=21 each buffer is requested by index
        if (Build.VERSION.SDK_INT < 21) {
            decoderInputBuffers = decoder.getInputBuffers();
            decoderOutputBuffers = decoder.getOutputBuffers();
        }

        // describes each output buffer returned by the decoder
        mbufferInfo = new MediaCodec.BufferInfo();

        byte[] buffer = new byte[16384];

        SystemClock.elapsedRealtime();
        SystemClock.elapsedRealtime();

        StartStats(nativeHandle);

        // The two variables below track a pending packet and a pending decoder input buffer
        int nbBytesWrittenToEncoder = -1; // size of the packet received from native code, -1 if none
        int encoderChunckPushed = -1;  // index of the decoder input buffer obtained, -1 if none
        long presentationTime = 0;

        while (!IsInterrupted(nativeHandle)) {
            if (nbBytesWrittenToEncoder == -1) {
                nbBytesWrittenToEncoder = GetDataForAudioDecoder(nativeHandle, buffer, 80000);
            }
            if (encoderChunckPushed == -1) {
                try {
                    encoderChunckPushed = decoder.dequeueInputBuffer(1);
                } catch (Exception e) {

                }
            }

            if (nbBytesWrittenToEncoder != -1 && encoderChunckPushed != -1) {

                ByteBuffer inputBuffer;
                // Get the input buffer for the media codec, skipping the 9 byte header of the packet
                if (Build.VERSION.SDK_INT >= 21) {
                    inputBuffer = decoder.getInputBuffer(encoderChunckPushed);
                    inputBuffer.put(buffer, 9, nbBytesWrittenToEncoder - 9);
                } else {
                    ((Buffer) decoderInputBuffers[encoderChunckPushed]).clear();
                    inputBuffer = decoderInputBuffers[encoderChunckPushed];
                    // Fill in the input buffer
                    inputBuffer.put(buffer, 9, nbBytesWrittenToEncoder - 9);
                }


                // Give the packet to the decoder
                try {
                    decoder.queueInputBuffer(
                            encoderChunckPushed,  // the index of the input buffer
                            0,                  // offset
                            nbBytesWrittenToEncoder - 9, // size
                            presentationTime,     // presentation time
                            0); // flags
                    presentationTime++;
                } catch (Exception e) {

                }

                nbBytesWrittenToEncoder = -1;
                encoderChunckPushed = -1;

            }

            long nbSampleReadyForPlayer = 0;
            // RETRIEVE PACKET FROM DECODER
            try {
                while (true) {

                    // Let's try to extract a packet from the decoder
                    int bufferIndex = decoder.dequeueOutputBuffer(mbufferInfo, 1);

                    if (bufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {

                        decoderOutputBuffers = decoder.getOutputBuffers();
                    } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                        MediaFormat format = decoder.getOutputFormat();
                        LogsManager.LogDebug("AACSequentialDecoderPlayer warning change in data format in the middle of the stream !!! " + format);
                    } else if (bufferIndex >= 0) {
                        if (mbufferInfo.size != 0) {
                            nbSampleReadyForPlayer++;
                            // Provide the sample to the player
                            ByteBuffer outputByteBuffer;
                            if (Build.VERSION.SDK_INT >= 21) {
                                outputByteBuffer = decoder.getOutputBuffer(bufferIndex);
                                ((Buffer) outputByteBuffer).limit(mbufferInfo.offset + mbufferInfo.size);
                                ((Buffer) outputByteBuffer).position(mbufferInfo.offset);
                            } else {
                                ((Buffer) decoderOutputBuffers[bufferIndex]).limit(mbufferInfo.offset + mbufferInfo.size);
                                ((Buffer) decoderOutputBuffers[bufferIndex]).position(mbufferInfo.offset);
                                outputByteBuffer = decoderOutputBuffers[bufferIndex];
                            }

                            SetDataForAudioPlayer(nativeHandle, outputByteBuffer);
                        }

                        // Return the output buffer to the decoder
                        decoder.releaseOutputBuffer(bufferIndex, false);
                    }
                    else { // no output available yet
                        break;
                    }
                }
            } catch (Exception e) {

            }

            UpdateDecoderStats(nativeHandle, nbSampleReadyForPlayer);
            try {
                Thread.sleep(2);
            } catch (InterruptedException ie) {

            }
        }
        StopStats(nativeHandle);

        try {
            decoder.stop();
            decoder.release();
        } catch (IllegalStateException e) {
        }

        LogsManager.LogDebug("AACSequentialDecoderPlayer thread exit");
    }


    private native void StartStats(long pObject);

    private native void StopStats(long pObject);

    private native void SetDataForAudioPlayer(long pObject, ByteBuffer byteBuffer);

    /**
     * Fills pBuffer with the next packet
     *
     * @param pBuffer  byte array receiving the packet
     * @param pMaxSize maximum size passed to the native side
     * @return the packet size, or -1 when there is none
     */
    private native int GetDataForAudioDecoder(long pObject, byte[] pBuffer, int pMaxSize);

    private native boolean IsInterrupted(long pObject);

    private native void UpdateDecoderStats(long pObject, long pPacketReady);
}
