/*
 * Wraps the CodecHolder through which the test relay encodes stream events.
 */
package plugin;

import messaging.CodecHolder;

public final class StreamChannel {
    public final CodecHolder codecHolder;

    public StreamChannel(CodecHolder codecHolder) {
        this.codecHolder = codecHolder;
    }
}
