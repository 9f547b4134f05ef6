/*
 * Base for flow operators that turn an upstream flow into downstream values through q. Collection
 * either runs q directly in the caller's context, runs it in a switched context without
 * redispatching, or falls back to ChannelFlow, whose producer calls collectTo to send q's output
 * into a channel.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Only for this capacity value is the upstream collected without a channel in between
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newDispatcherContext = collectContext.newCoroutineContext(context)
            // When the contexts are the same, q collects inline with no context switch.
            if (newDispatcherContext == collectContext) {
                return q(collector)
            }
            // When only non-dispatcher elements differ, the context is switched without
            // dispatching. Otherwise a channel bridges the two contexts.
            if (newDispatcherContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newDispatcherContext)
            }
        }
        return super.collect(collector)
    }

    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext,
    ) {
        withContextUndispatched(
            newContext = newContext,
            value = withUndispatchedContextCollector(collector, coroutineContext),
            block = { q(it) },
        )
    }

    override suspend fun collectTo(scope: ProducerScope<T>) =
        q(SendingCollector(scope))

    // Emits the operated values of the upstream into the given collector.
    protected abstract suspend fun q(collector: FlowCollector<T>)

    override fun toString(): String = "$d -> ${super.toString()}"
}
