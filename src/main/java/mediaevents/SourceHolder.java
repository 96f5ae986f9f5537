/*
 * Groups a source uid, an index offset and a mutable list of tracked period keys, which starts
 * empty; in the tests, offset 5 turns window 2 into 7.
 */
package mediaevents;

import java.util.ArrayList;
import java.util.List;

import mediasource.MediaPeriodKey;

public final class SourceHolder {
    public final Object uid;
    public final int indexOffset;
    public final List<MediaPeriodKey> periodKeys = new ArrayList<>();

    public SourceHolder(Object uid, int indexOffset) {
        this.uid = uid;
        this.indexOffset = indexOffset;
    }
}
