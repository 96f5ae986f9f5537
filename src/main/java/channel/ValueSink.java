/*
 * Accepts one encoded message as a ByteBuffer.
 */
package channel;

import java.nio.ByteBuffer;

public interface ValueSink {
    void send(ByteBuffer message);
}
