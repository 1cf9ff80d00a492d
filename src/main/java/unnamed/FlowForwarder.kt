@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class FlowForwarder<T> private constructor(
    private val strategy: ForwardingStrategy,
    val shared: Ref.ObjectRef<Any?>,
    val delegate: FlowCollector<T>
) : FlowCollector<T> {

    // Strategy for flow forwarding
    private sealed class ForwardingStrategy {
        object Distinct: ForwardingStrategy()
        object CatchDownstream: ForwardingStrategy()
    }

    // Passes on only values that differ from the last one passed on
    constructor(source: Flow<T>, shared: Ref.ObjectRef<Any?>, delegate: FlowCollector<T>)
        : this(
            strategy = ForwardingStrategy.Distinct,
            shared = shared,
            delegate = delegate
        )

    // Records a failure thrown downstream before rethrowing it
    constructor(delegate: FlowCollector<T>, shared: Ref.ObjectRef<Any?>)
        : this(
            strategy = ForwardingStrategy.CatchDownstream,
            shared = shared,
            delegate = delegate
        )

    override suspend fun emit(value: T) {
        when (strategy) {
            ForwardingStrategy.Distinct -> {
                val previous = shared.element

                // A value is passed on when the ref still holds the NULL marker or differs from
                // it, so consecutive equal values are dropped.
                if (previous == NULL || previous != value) {
                    // The ref is updated before emitting, so the value counts as passed on even if
                    // the downstream emit throws.
                    shared.element = value
                    delegate.emit(value)
                }
            }
            ForwardingStrategy.CatchDownstream -> {
                try {
                    delegate.emit(value)
                } catch (failure: Throwable) {
                    // The shared ref keeps the thrown failure so its holder can inspect it after
                    // the rethrow.
                    shared.element = failure

                    throw failure
                }
            }
        }
    }
}
