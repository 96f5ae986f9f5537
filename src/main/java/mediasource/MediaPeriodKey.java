/*
 * Identifies a media period by its uid and sequence number.
 */
package mediasource;

public final class MediaPeriodKey {
    public final Object periodUid;
    public final long sequenceNumber;

    public MediaPeriodKey(Object periodUid, long sequenceNumber) {
        this.periodUid = periodUid;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Returns a new key with the given uid and the same sequence number, and leaves this key
     * unchanged.
     */
    public MediaPeriodKey withPeriodUid(Object uid) {
        return new MediaPeriodKey(uid, this.sequenceNumber);
    }
}
