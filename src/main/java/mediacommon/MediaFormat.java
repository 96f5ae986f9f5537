/*
 * Takes a snapshot of a MediaFormatBuilder's fields at construction, so later scalar changes to
 * the builder do not show through. initializationData is the same list reference, not a copy.
 */
package mediacommon;

import java.util.List;

public final class MediaFormat {
    public final String id;
    public final String sampleMimeType;
    public final String language;
    public final int selectionFlags;
    public final int accessibilityChannel;
    public final List initializationData;

    public MediaFormat(MediaFormatBuilder builder) {
        this.id = builder.id;
        this.sampleMimeType = builder.sampleMimeType;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData;
    }
}
