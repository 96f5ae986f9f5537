/*
 * Handles one encoded method call, answers through a BinaryReply, and may throw.
 */
package channel;

import binary.BinaryReply;

import java.nio.ByteBuffer;

public interface BinaryHandler {
    void onMethodCall(ByteBuffer message, BinaryReply reply) throws Exception;
}
