/*
 * Runnable that reports one period-level event to the combined playlist listener, keyed by the
 * window index and period key held in a Pair. The kind picks the callback and also the interface
 * the listener is cast to.
 */
package mediaevents;

import android.util.Pair;

import app.events.EventRelay;

import drm.DrmEventListener;

import mediasource.MediaPeriodKey;
import mediasource.SourceEventListener;

public final class PeriodEventTask implements Runnable {
    public final EventRelay relay;
    public final Pair pair;
    public final int kind;

    public PeriodEventTask(EventRelay relay, Pair pair, int kind) {
        this.relay = relay;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kept as Object because each case casts it to DrmEventListener or to SourceEventListener,
        // so every kind works only if the listener implements both.
        Object listener = ((SourceList) this.relay.secondary).eventListener;
        int windowIndex = (Integer) this.pair.first;
        // The key may be null; the tests expect a released event with a null key to arrive as
        // null.
        MediaPeriodKey periodKey = (MediaPeriodKey) this.pair.second;
        // Kind 0 means DRM session acquired, 1 period released and 2 keys restored; any other
        // value means keys removed.
        switch (this.kind) {
            case 0:
                ((DrmEventListener) listener).onDrmSessionAcquired(windowIndex, periodKey);
                break;
            case 1:
                ((SourceEventListener) listener).onMediaPeriodReleased(windowIndex, periodKey);
                break;
            case 2:
                ((DrmEventListener) listener).onDrmKeysRestored(windowIndex, periodKey);
                break;
            default:
                ((DrmEventListener) listener).onDrmKeysRemoved(windowIndex, periodKey);
                break;
        }
    }
}
