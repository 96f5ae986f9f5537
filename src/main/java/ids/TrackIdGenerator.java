/*
 * Produces successive track ids for one program: the first advance yields firstTrackId, each later
 * advance adds trackIdIncrement, and every advance rebuilds formatId as program/track.
 */
package ids;

public final class TrackIdGenerator {
    public final int programNumber;
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int trackId;
    public String formatId;

    public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.programNumber = programNumber;
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void advance() {
        // formatId stays null until the first advance.
        this.trackId = this.formatId == null ? this.firstTrackId : this.trackId + this.trackIdIncrement;
        // For example, with (1, 100, 10) the first call sets 100 and 1/100, and the second sets
        // 110 and 1/110.
        this.formatId = this.programNumber + "/" + this.trackId;
    }

    public void ensureInitialized() {
        if (this.formatId == null) {
            throw new IllegalStateException("advance() must be called before the track id is read");
        }
    }
}
