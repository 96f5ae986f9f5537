/*
 * Runnable that reports a player state value, for one window index and period key taken from a
 * Pair, to the DRM callbacks of the combined playlist listener.
 */
package handlers;

import android.util.Pair;

import app.events.EventRelay;

import drm.DrmEventListener;

import mediaevents.SourceList;

import mediasource.MediaPeriodKey;

public final class StateEventTask implements Runnable {
    public final EventRelay relay;
    public final Pair pair;
    public final int state;
    public final int kind;

    public StateEventTask(EventRelay relay, Pair pair, int state, int kind) {
        this.relay = relay;
        this.pair = pair;
        this.state = state;
        this.kind = kind;
    }

    /**
     * When the task runs, relay.secondary must be a SourceList whose listener is a
     * DrmEventListener, and pair.first must be a non-null Integer, or the task throws.
     */
    @Override
    public void run() {
        ((DrmEventListener) ((SourceList) this.relay.secondary).eventListener).onPlayerStateChanged(
            (Integer) this.pair.first, (MediaPeriodKey) this.pair.second, this.state);
    }
}
