@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class FlowForwarder<T> private constructor(
    private val strategy: ForwardingStrategy,
    val onFailure: Ref.ObjectRef<Any?>,
    val delegate: FlowCollector<T>
) : FlowCollector<T> {

    // Strategy for flow forwarding
    private sealed class ForwardingStrategy {
        object OnFirstSignal: ForwardingStrategy()
        object OnSubsequentSignals: ForwardingStrategy()
    }

    // Passes on only values that differ from the last one passed on
    constructor(source: Flow<T>, onFailure: Ref.ObjectRef<Any?>, delegate: FlowCollector<T>)
        : this(
            strategy = ForwardingStrategy.OnFirstSignal,
            onFailure = onFailure,
            delegate = delegate
        )

    // Records a failure thrown downstream before rethrowing it
    constructor(delegate: FlowCollector<T>, onFailure: Ref.ObjectRef<Any?>)
        : this(
            strategy = ForwardingStrategy.OnSubsequentSignals,
            onFailure = onFailure,
            delegate = delegate
        )

    override suspend fun emit(value: T) {
        when (strategy) {
            ForwardingStrategy.OnFirstSignal -> {
                val latestFailure = onFailure.element

                // A value is passed on when the ref still holds the NULL marker or differs from
                // it, so consecutive equal values are dropped.
                if (latestFailure == NULL || latestFailure != value) {
                    // The ref is updated before emitting, so the value counts as passed on even if
                    // the downstream emit throws.
                    onFailure.element = value
                    delegate.emit(value)
                }
            }
            ForwardingStrategy.OnSubsequentSignals -> {
                try {
                    delegate.emit(value)
                } catch (failure: Throwable) {
                    // The shared ref keeps the thrown failure so its holder can inspect it after
                    // the rethrow.
                    onFailure.element = failure

                    throw failure
                }
            }
        }
    }
}
