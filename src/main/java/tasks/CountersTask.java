/*
 * Runnable that passes one Counters object to the RendererListener stored as the relay's secondary
 * value.
 */
package tasks;

import app.events.EventRelay;

import mediaevents.Counters;
import mediaevents.RendererListener;

public final class CountersTask implements Runnable {
    public final EventRelay relay;
    public final Counters counters;
    public final int kind;

    public CountersTask(EventRelay relay, Counters counters, int kind) {
        this.relay = relay;
        this.counters = counters;
        this.kind = kind;
    }

    /**
     * Throws ClassCastException when run if relay.secondary is not a RendererListener.
     */
    @Override
    public void run() {
        ((RendererListener) this.relay.secondary).onCounters(this.counters);
    }
}
