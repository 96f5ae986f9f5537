/*
 * Runnable that passes one MediaUpdate to the RendererListener stored as the relay's secondary
 * value.
 */
package posting;

import app.events.EventRelay;

import mediacommon.MediaUpdate;

import mediaevents.RendererListener;

public final class UpdateTask implements Runnable {
    public final EventRelay relay;
    public final MediaUpdate update;
    public final int kind;

    public UpdateTask(EventRelay relay, MediaUpdate update, int kind) {
        this.relay = relay;
        this.update = update;
        this.kind = kind;
    }

    /**
     * Throws ClassCastException when run if relay.secondary is not a RendererListener.
     */
    @Override
    public void run() {
        ((RendererListener) this.relay.secondary).onUpdate(this.update);
    }
}
