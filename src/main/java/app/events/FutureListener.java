/*
 * Holds a final EventRelay, a final ResultFuture and a final integer kind.
 */
package app.events;

import futures.ResultFuture;

public final class FutureListener {
    public final EventRelay relay;
    public final ResultFuture future;
    public final int kind;

    public FutureListener(EventRelay relay, ResultFuture future, int kind) {
        this.relay = relay;
        this.future = future;
        this.kind = kind;
    }
}
