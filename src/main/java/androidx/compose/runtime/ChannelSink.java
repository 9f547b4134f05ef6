/*
 * Wraps a Channel, fixed at construction, as a ChannelEmitter.
 */
package androidx.compose.runtime;

import kotlinx.coroutines.channels.Channel;

public final class ChannelSink implements ChannelEmitter {
    public final Channel channel;

    public ChannelSink(Channel channel) {
        this.channel = channel;
    }
}
