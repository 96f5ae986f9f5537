package registry;

import app.events.EventRelay;

import java.util.HashMap;
import java.util.Map;

/** A copy of a kind 23 EventRelay's registered factories and wrappers. */
public final class RegistrySnapshot {
    public final Map factories;
    public final Map wrappers;

    public RegistrySnapshot(EventRelay builder) {
        this.factories = new HashMap<>((Map) builder.primary);
        this.wrappers = new HashMap<>((Map) builder.secondary);
    }
}
