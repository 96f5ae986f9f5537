package mediaevents;

import handlers.LooperEventHandler;

public final class SourceList {
    public final LooperEventHandler eventHandler;
    /** The combined playlist's listener, both a SourceEventListener and a DrmEventListener. */
    public final Object eventListener;

    public SourceList(LooperEventHandler eventHandler, Object eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
