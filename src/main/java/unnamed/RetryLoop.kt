/*
 * Runs one of two loops, chosen by kind and resumed by state. For kind 0, target holds the
 * CoroutineContext whose isActive gates each round, source holds the block, and value holds the
 * AwaitPointerEventScope. Each round runs the block and then waits for all pointers to be up in
 * the Final pass. A CancellationException from the block, or from the wait that follows a normal
 * run, is rethrown only once the context is inactive. For kind 1, target holds the SequenceScope
 * and source the queue. Each call polls one item, yields it and returns the suspend marker, then
 * ends with Unit once poll returns null.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.Queue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.isActive

import java.util.concurrent.CancellationException

// The suspend calls that the state machine makes with its own continuation.
private fun awaitPointersUp(scope: AwaitPointerEventScope?, pass: PointerEventPass, continuation: Continuation<Any?>): Any? {
    val wait: suspend AwaitPointerEventScope.() -> Unit = { awaitAllPointersUp(pass) }
    return wait.startCoroutineUninterceptedOrReturn(scope!!, continuation)
}

private fun SequenceScope<Any?>.deliver(continuation: Continuation<Any?>, value: Any?): Any? {
    val yieldValue: suspend SequenceScope<Any?>.() -> Unit = { yield(value) }
    return yieldValue.startCoroutineUninterceptedOrReturn(this, continuation)
}

/**
 * Two restricted suspend lambdas, merged and told apart by kind: kind 0 is the body of Compose
 * foundation's awaitEachGesture, kind 1 a sequence builder's body draining a queue.
 * Kind 0 runs the block and then waits for the final release, over and over while the scope is active.
 * Kind 1 hands every item polled from the source to the sink until the source is empty.
 */
class RetryLoop private constructor(
    val kind: Int,
    var target: Any?,
    val source: Any?,
    completion: Continuation<Any?>?,
) : RestrictedSuspendLambdaBase(
    if (kind == 0) {
        2
    }
    else 2,
    completion), Function2<Any?, Any?, Any?> {
    // Kind 0 entry: the scope goes to target and the block to source. value is filled in later by
    // create.
    constructor(scope: CoroutineContext, block: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>?) : this(0, scope, block, completion)
    // Kind 1 entry: the queue goes to source, and target stays null until create stores the
    // sequence scope in it.
    constructor(input: Queue<Any?>, completion: Continuation<Any?>?) : this(1, null, input, completion)

    // Kind 0 keeps the pointer scope here across suspensions. Kind 1 keeps the item it last handed
    // to the sink.
    var value: Any? = null
    // Kind 0 states are 0 at the start, 1 while waiting on the block, 2 while waiting for the
    // final release after a normal run, and 3 while waiting after a cancellation. Kind 1 uses 1
    // while waiting on the sink.
    var state = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return if (kind == 0) (create(p2 as Continuation<Any?>, p1) as RetryLoop)
            .invokeSuspend(Unit)
        else (create(p2 as Continuation<Any?>, p1) as RetryLoop)
            .invokeSuspend(Unit)
    }

    // Copies the kind's inputs into a fresh instance and stores value where that kind reads it: in
    // value for kind 0, in target for kind 1. invoke passes p1 as this value.
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return if (kind == 0) {
            RetryLoop(target as CoroutineContext, source as Function2<Any?, Any?, Any?>,
                completion).also { it.value = value }
        } else {
            RetryLoop(source as Queue<Any?>,
                completion).also { it.target = value }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val action = source
        when (kind) {
            0 -> {
                val scope = target as CoroutineContext
                val currentState = state
                val finalPass = PointerEventPass.Final
                var item: AwaitPointerEventScope? = null
                var nextItem: AwaitPointerEventScope? = null
                var failure: CancellationException? = null
                var step: Int
                // Resume branches. After the block (state 1) the next step is the release wait.
                // After either release wait (state 2 or 3) a new round begins. In states 1 and 2,
                // a CancellationException from the result check is kept for step 1 instead of
                // being thrown.
                if (currentState != 0) {
                    if (currentState != 1) {
                        if (currentState != 2) {
                            if (currentState != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            item = value as AwaitPointerEventScope?
                            ResultUtils.checkException(result)
                            step = 0
                        }
                        else {
                            item = value as AwaitPointerEventScope?
                            try {
                                ResultUtils.checkException(result)
                                step = 0
                            } catch (ex: CancellationException) {
                                failure = ex
                                step = 1
                            }
                        }
                    }
                    else {
                        item = value as AwaitPointerEventScope?
                        try {
                            ResultUtils.checkException(result)
                            step = 3
                        } catch (ex: CancellationException) {
                            failure = ex
                            step = 1
                        }
                    }
                }
                else {
                    // On the first run, the pointer scope stored by create becomes the item for
                    // the first round.
                    ResultUtils.checkException(result)
                    nextItem = value as AwaitPointerEventScope?
                    step = 2
                }
                // Step 0 moves item into nextItem, step 2 runs the block, step 3 waits for the
                // release after a normal run, and step 1 leaves the when to handle a cancellation.
                // A block and a wait that both return at once cycle 2, 3, 0, 2 until isActive is
                // false, which returns Unit.
                while (true) {
                    when (step) {
                        0 -> {
                            nextItem = item
                            step = 2
                            continue
                        }
                        2 -> {
                            // kotlinx's CoroutineContext.isActive reads the context's Job and is
                            // true when the context has none.
                            if (scope.isActive) {
                                val outcome: Any?
                                try {
                                    val block = action as Function2<Any?, Any?, Any?>
                                    this.value = nextItem
                                    // Set before the call so that a resume after the block
                                    // suspends enters the state-1 branch with the same pointer
                                    // scope.
                                    this.state = 1
                                    outcome = block.invoke(nextItem, this)
                                } catch (ex: CancellationException) {
                                    item = nextItem
                                    failure = ex
                                    step = 1
                                    continue
                                }
                                if (outcome === suspended) {
                                    return suspended
                                }
                                item = nextItem
                                step = 3
                                continue
                            }
                            return Unit
                        }
                        // Leaves the when to reach the cancellation handling below.
                        1 -> {}
                        else -> {
                            try {
                                this.value = item
                                this.state = 2
                                if (awaitPointersUp(item, finalPass,
                                        this) === suspended) {
                                    return suspended
                                }
                                step = 0
                                continue
                            } catch (ex: CancellationException) {
                                failure = ex
                                step = 1
                                continue
                            }
                        }
                    }
                    // After a cancellation, the exception is rethrown only if the scope is no
                    // longer active. Otherwise the loop waits for the final release and runs the
                    // block again with the same item.
                    if (!scope.isActive) {
                        throw failure!!
                    }
                    this.value = item
                    // State 3 marks this as the wait after a cancellation. A CancellationException
                    // on its resume is not caught.
                    this.state = 3
                    if (awaitPointersUp(item, finalPass,
                            this) === suspended) {
                        // Breaking out reaches the single return of the marker after the loop.
                        break
                    }
                    step = 0
                    continue
                }
                return suspended
            }
            else -> {
                val currentState = state
                var pending: Any? = null
                val sink: SequenceScope<Any?>
                var step: Int
                if (currentState != 0) {
                    if (currentState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    pending = this.value
                    sink = this.target as SequenceScope<Any?>
                    ResultUtils.checkException(result)
                    step = 1
                }
                else {
                    ResultUtils.checkException(result)
                    sink = this.target as SequenceScope<Any?>
                    step = 0
                }
                while (true) {
                    if (step != 0) {
                        // A resume arrives here with the item just delivered, which is never null,
                        // so polling goes on. Only a null from poll ends the loop.
                        if (pending == null) {
                            break
                        }
                        step = 0
                    }
                    else {
                        // poll returns null on an empty queue. A queue holding a and b takes three
                        // calls: the first yields a, the first resume yields b, and the second
                        // resume returns Unit.
                        val next = (action as Queue<Any?>).poll()
                        if (next != null) {
                            this.target = sink
                            this.value = next
                            this.state = 1
                            // The marker is returned whatever deliver returns, and the next call
                            // then arrives through state 1.
                            sink.deliver(this, next)
                            return suspended
                        }
                        pending = null
                        step = 1
                    }
                }
                return Unit
            }
        }
    }
}
