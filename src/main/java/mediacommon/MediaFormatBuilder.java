/*
 * Mutable set of fields that the MediaFormat constructor reads; any field left unset keeps Java's
 * default of null or zero.
 */
package mediacommon;

import java.util.List;

public final class MediaFormatBuilder {
    public String id;
    public String sampleMimeType;
    public String language;
    public int selectionFlags;
    public int accessibilityChannel;
    public List initializationData;

    /**
     * Returns this, so the call can be chained with further setup.
     */
    public MediaFormatBuilder setSampleMimeType(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
        return this;
    }
}
