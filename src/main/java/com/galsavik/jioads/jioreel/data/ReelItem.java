/*
 * Abstract reel entry that subclasses implement: id, label, URL, start and end times, index,
 * segments, skip flag, metrics, progress, and a mute setter.
 */
package com.galsavik.jioads.jioreel.data;

import java.util.List;

public abstract class ReelItem {
    public abstract String getId();

    public abstract String getLabel();

    public abstract String getUrl();

    public abstract float getStartTime();

    public abstract float getEndTime();

    public abstract int getIndex();

    public abstract List getSegments();

    public abstract boolean isSkippable();

    public abstract ContentType getMetrics();

    public abstract float getProgress();

    public abstract void setMuted(boolean muted);

}
