/*
 * Holds per-frame video timing and size values. @Keep stops code shrinking from removing or
 * renaming the class and the marked fields; idTimestamp and postDecoderTimestamp are not marked.
 * Copy takes every kept field from a source but resets those two to 0, and the copy constructor
 * reuses it.
 */
package com.melbero.cgxlib;

import androidx.annotation.Keep;

@Keep
public class VideoStatistics {

    @Keep
    public long id;
    @Keep
    public double eventTimestamp;
    @Keep
    public long startTimestamp;
    @Keep
    public int networkTimestamp;
    @Keep
    public int availableTimestamp;
    @Keep
    public int decoderGetTimestamp;
    @Keep
    public int decoderForDisplayTimestamp;
    @Keep
    public int displayGetTimestamp;
    @Keep
    public int networkJitter;
    @Keep
    public int decodeTime;
    @Keep
    public int size;
    @Keep
    public boolean fromReplay;
    public long idTimestamp;
    public long postDecoderTimestamp;


    public VideoStatistics() {
        id = 0;
        eventTimestamp = 0;
        startTimestamp = 0;
        networkTimestamp = 0;
        availableTimestamp = 0;
        decoderGetTimestamp = 0;
        decoderForDisplayTimestamp = 0;
        displayGetTimestamp = 0;
        networkJitter = 0;
        decodeTime = 0;
        size = 0;
        fromReplay = false;
        idTimestamp = 0;
        postDecoderTimestamp = 0;
    }

    /**
     * A null source throws NullPointerException; idTimestamp and postDecoderTimestamp are zeroed
     * rather than copied.
     */
    public void Copy(VideoStatistics source) {
        id = source.id;
        eventTimestamp = source.eventTimestamp;
        startTimestamp = source.startTimestamp;
        networkTimestamp = source.networkTimestamp;
        availableTimestamp = source.availableTimestamp;
        decoderGetTimestamp = source.decoderGetTimestamp;
        decoderForDisplayTimestamp = source.decoderForDisplayTimestamp;
        displayGetTimestamp = source.displayGetTimestamp;
        networkJitter = source.networkJitter;
        decodeTime = source.decodeTime;
        idTimestamp = 0;
        postDecoderTimestamp = 0;
        size = source.size;
        fromReplay = source.fromReplay;
    }

    /**
     * Same as Copy, so the new object starts with idTimestamp and postDecoderTimestamp at 0.
     */
    public VideoStatistics(VideoStatistics source) {
        Copy(source);
    }
}
