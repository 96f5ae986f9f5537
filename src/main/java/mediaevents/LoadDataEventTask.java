/*
 * Runnable that reports a format change for one load to the combined playlist listener, as an
 * upstream or a downstream change depending on kind.
 */
package mediaevents;

import android.util.Pair;

import app.events.EventRelay;

import mediasource.LoadData;
import mediasource.MediaPeriodKey;
import mediasource.SourceEventListener;

public final class LoadDataEventTask implements Runnable {
    public final EventRelay relay;
    public final Pair pair;
    public final LoadData loadData;
    public final int kind;

    public LoadDataEventTask(EventRelay relay, Pair pair, LoadData loadData, int kind) {
        this.relay = relay;
        this.pair = pair;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When run, the cast throws ClassCastException if relay.secondary is not a SourceList or
        // if its listener is not a SourceEventListener.
        SourceEventListener listener = (SourceEventListener) ((SourceList) this.relay.secondary).eventListener;
        // Only kind 0 means upstream; any other value, such as 1 or -1, reports a downstream
        // change.
        if (this.kind == 0) {
            listener.onUpstreamFormatChanged((Integer) this.pair.first, (MediaPeriodKey) this.pair.second, this.loadData);
        } else {
            listener.onDownstreamFormatChanged((Integer) this.pair.first, (MediaPeriodKey) this.pair.second, this.loadData);
        }
    }
}
