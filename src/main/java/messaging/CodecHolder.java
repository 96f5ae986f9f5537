/*
 * Holds the ValueCodec that stream events are encoded with.
 */
package messaging;

import channel.ValueCodec;

public final class CodecHolder {
    public final ValueCodec codec;

    public CodecHolder(ValueCodec codec) {
        this.codec = codec;
    }
}
