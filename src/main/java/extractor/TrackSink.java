/*
 * Receives the MediaFormat that describes one track.
 */
package extractor;

import mediacommon.MediaFormat;

public interface TrackSink {
    void format(MediaFormat format);
}
