/*
 * Mutable holder of four independent boolean flags named paused, enabled, completed and sent, each
 * false until set because boolean fields default to false. The setters check nothing, so any
 * combination can be stored, such as completed and paused together, and callers decide which
 * combinations mean something.
 */
package com.galsavik.jioads.cdnlogging;

public final class CdnLogFlags {

    private boolean paused;
    private boolean enabled;
    private boolean completed;
    private boolean sent;

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final boolean getPaused() {
        return this.paused;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final boolean getCompleted() {
        return this.completed;
    }

    public final void setSent(boolean sent) {
        this.sent = sent;
    }

    public final boolean getSent() {
        return this.sent;
    }
}
