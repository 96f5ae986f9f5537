/*
 * Callback that takes one encoded reply as a ByteBuffer.
 */
package binary;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
