/*
 * Runnable that delivers one load lifecycle event to the combined playlist listener when it runs,
 * and kind chooses the callback. The Pair carries the window index and period key to report.
 */
package mediaevents;

import android.util.Pair;

import app.events.EventRelay;

import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaPeriodKey;
import mediasource.SourceEventListener;

public final class LoadEventTask implements Runnable {
    public final EventRelay relay;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final int kind;

    public LoadEventTask(EventRelay relay, Pair pair, LoadInfo loadInfo, LoadData loadData, int kind) {
        this.relay = relay;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // relay.secondary must be a SourceList whose listener implements SourceEventListener, or
        // these casts throw ClassCastException when the task runs.
        SourceEventListener listener = (SourceEventListener) ((SourceList) this.relay.secondary).eventListener;
        // Unboxing throws NullPointerException if the index is null; a null period key passes
        // through the cast unchanged.
        int windowIndex = (Integer) this.pair.first;
        MediaPeriodKey periodKey = (MediaPeriodKey) this.pair.second;
        // Kind 0 reports a start and 1 a cancel; every other value, such as 2, reports completion.
        switch (this.kind) {
            case 0:
                listener.onLoadStarted(windowIndex, periodKey, this.loadInfo, this.loadData);
                break;
            case 1:
                listener.onLoadCanceled(windowIndex, periodKey, this.loadInfo, this.loadData);
                break;
            default:
                listener.onLoadCompleted(windowIndex, periodKey, this.loadInfo, this.loadData);
                break;
        }
    }
}
