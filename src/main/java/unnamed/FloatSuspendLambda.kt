/*
 * Runs one call of the scroll action as a hand-written suspend state machine. invoke turns its
 * argument into a Float, builds a fresh instance through create that carries it in value, and runs
 * that instance's invokeSuspend at once. invokeSuspend uses label to tell a first run from a
 * resume after the action suspended, and turns the Offset the action returns into a Float.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Compose UI's scroll capture scroll-by lambda (ComposeScrollCaptureCallback): scrolls the node by
 * the vertical offset through its ScrollByOffset action and returns the part of it that was consumed.
 */
class FloatSuspendLambda(@JvmField val owner: ComposeScrollCaptureCallback, continuation: Continuation<Any?>?)
    : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    override fun invoke(input: Any?, continuation: Any?): Any? {
        val floatValue = (input as Number).toFloat()
        // Each call runs on a new copy made by create, so the value and label of the receiving
        // instance are left untouched.
        return (create(continuation as Continuation<Any?>?, floatValue) as FloatSuspendLambda).invokeSuspend(Unit)
    }

    @JvmField
    var value: Float = 0f

    override fun create(continuation: Continuation<Any?>?, input: Any?): Continuation<Any?> {

        val lambda = FloatSuspendLambda(owner, continuation)
        lambda.value = (input as Number).toFloat()

        return lambda
    }

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(current)
                val offset = value
                val function = owner.node.config.getOrNull(SemanticsActions.ScrollByOffset) as Function2<Any?, Any?, Any?>?
                    ?: throw IllegalStateException("Required value was null.")
                owner.node.config.get(SemanticsProperties.VerticalScrollAxisRange)

                // Packs the pair (0f, offset) into one long value
                val packed =
                    (0.0f.toRawBits().toLong() shl 32) or
                        (offset.toRawBits().toLong() and 0xFFFFFFFFL)

                // label is set before the call so that a later resume of this continuation enters
                // branch 1 and reads the action's result instead of scrolling again.
                label = 1

                // A COROUTINE_SUSPENDED result means the action will resume this object later;
                // until then the caller gets the marker.
                current = function.invoke(Offset(packed), this)
                if (current === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultUtils.throwOnFailure(current)
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Offset keeps x in the high and y in the low 32 bits, as the packing above does, so this
        // takes the y component; e.g. if the action returns Offset(0f, 40f), the result is 40f.
        return Float.fromBits(((current as Offset).packedValue and 0xFFFFFFFFL).toInt())
    }
}
