/*
 * Returns a TrackSink for a track id and an integer track type.
 */
package extractor;

public interface TrackOutputFactory {
    TrackSink track(int id, int type);
}
