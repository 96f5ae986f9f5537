/*
 * Runnable that forwards one load error to onLoadError of the combined playlist listener, together
 * with its load info, load data, IOException and cancel flag. The window index and period key come
 * from the Pair.
 */
package mediaevents;

import android.util.Pair;

import app.events.EventRelay;

import java.io.IOException;

import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaPeriodKey;
import mediasource.SourceEventListener;

public final class LoadErrorEventTask implements Runnable {
    public final EventRelay relay;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException error;
    public final boolean wasCanceled;
    public final int kind;

    public LoadErrorEventTask(EventRelay relay, Pair pair, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled, int kind) {
        this.relay = relay;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    /**
     * Casts relay.secondary to SourceList and its listener to SourceEventListener; pair.first must
     * be a non-null Integer, or unboxing it throws NullPointerException.
     */
    @Override
    public void run() {
        ((SourceEventListener) ((SourceList) this.relay.secondary).eventListener).onLoadError(
            (Integer) this.pair.first, (MediaPeriodKey) this.pair.second, this.loadInfo, this.loadData, this.error, this.wasCanceled);
    }
}
