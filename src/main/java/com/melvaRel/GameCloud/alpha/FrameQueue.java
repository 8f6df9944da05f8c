package com.melvaRel.GameCloud.alpha;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers, per queued frame, the player tick at which it entered the decoder, keyed by the
 * presentation time the codec echoes back on output. The decoders read the tick back to report
 * the oldest frame still in flight. Bounded, so frames the codec drops do not pile up.
 */
public class FrameQueue {
    private static final int MAX_ENTRIES = 64;

    private final Object lock = new Object();
    private final Map<Long, FrameSize> frames = new LinkedHashMap<Long, FrameSize>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, FrameSize> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    /**
     * What was recorded for one frame: the tick at queue time (width) and the stream's user data
     * (height).
     */
    public static class FrameSize {
        private final int width;
        private final int height;

        public FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public void addFrame(long presentationTimeUs, int userData, int tick) {
        synchronized (lock) {
            frames.put(presentationTimeUs, new FrameSize(tick, userData));
        }
    }

    /**
     * Returns and forgets the entry of this presentation time, or null if none was recorded.
     */
    public FrameSize findFrameSize(long presentationTimeUs) {
        synchronized (lock) {
            return frames.remove(presentationTimeUs);
        }
    }

    public void clearEntries() {
        synchronized (lock) {
            frames.clear();
        }
    }

    public void release() {
        clearEntries();
    }
}
