/*
 * Sends the answer to a call as bytes through the BinaryReply, encoded with the codec of the
 * ChannelInfo stored as relay.secondary.
 */
package replies;

import app.events.ChannelInfo;
import app.events.EventRelay;

import binary.BinaryReply;

/** Answers one method call through the channel's CallCodec. */
public final class ResultReply {
    public final EventRelay relay;
    public final BinaryReply reply;
    public final int kind;

    public ResultReply(EventRelay relay, BinaryReply reply, int kind) {
        this.relay = relay;
        this.reply = reply;
        this.kind = kind;
    }

    /**
     * In the tests, success(5) produces the UTF-8 text [5]; relay.secondary must be a ChannelInfo,
     * or the cast throws ClassCastException.
     */
    public void success(Object result) {
        this.reply.reply(((ChannelInfo) this.relay.secondary).codec.encodeSuccess(result));
    }

    public void error(String message, String details) {
        this.reply.reply(((ChannelInfo) this.relay.secondary).codec.encodeError(message, details));
    }
}
