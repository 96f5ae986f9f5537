/*
 * Pairs a channel name with the CallCodec that replies on that channel are encoded with.
 */
package app.events;

import channel.CallCodec;

public final class ChannelInfo {
    public final String name;
    public final CallCodec codec;

    public ChannelInfo(String name, CallCodec codec) {
        this.name = name;
        this.codec = codec;
    }
}
