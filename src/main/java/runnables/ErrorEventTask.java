/*
 * Runnable that hands an upstream Exception, for one window index and period key, to
 * onUpstreamError of the combined playlist listener.
 */
package runnables;

import android.util.Pair;

import app.events.EventRelay;

import drm.DrmEventListener;

import mediaevents.SourceList;

import mediasource.MediaPeriodKey;

public final class ErrorEventTask implements Runnable {
    public final EventRelay relay;
    public final Pair pair;
    public final Exception error;
    public final int kind;

    public ErrorEventTask(EventRelay relay, Pair pair, Exception error, int kind) {
        this.relay = relay;
        this.pair = pair;
        this.error = error;
        this.kind = kind;
    }

    /**
     * Requires relay.secondary to be a SourceList whose listener is a DrmEventListener, and
     * pair.first to be a non-null Integer; otherwise the run throws.
     */
    @Override
    public void run() {
        ((DrmEventListener) ((SourceList) this.relay.secondary).eventListener).onUpstreamError(
            (Integer) this.pair.first, (MediaPeriodKey) this.pair.second, this.error);
    }
}
