/*
 * Receives renderer counters and media updates.
 */
package mediaevents;

import mediacommon.MediaUpdate;

public interface RendererListener {
    void onCounters(Counters counters);

    void onUpdate(MediaUpdate update);
}
