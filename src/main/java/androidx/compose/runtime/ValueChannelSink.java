/*
 * Pairs a Channel with one value, both fixed at construction, for use as a ChannelEmitter.
 */
package androidx.compose.runtime;

import kotlinx.coroutines.channels.Channel;

public final class ValueChannelSink implements ChannelEmitter {
    public final Object value;
    public final Channel channel;

    public ValueChannelSink(Channel channel, Object value) {
        this.value = value;
        this.channel = channel;
    }
}
