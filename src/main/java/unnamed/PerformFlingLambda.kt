/*
 * Runs one fling as a coroutine that can suspend. A small initial velocity is returned at once. A
 * larger one drives a decay animation that starts at 0 with that velocity, and each frame is
 * handed to FlingStep. The returned amount lives in a FloatRef shared with FlingStep, which is
 * saved in velocityLeft along with the state in animationState, so the resume at label 1 can
 * return it. If a CancellationException arrives on the first run or on resume, the state's current
 * velocity is returned instead.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref.FloatRef

import java.util.concurrent.CancellationException

/**
 * Reads the behavior's flingDecay field by name through LibraryAccess.field and casts it to a
 * Float decay spec. It is read once per fling, just before the animation is built.
 */
private val DefaultFlingBehavior.flingDecay: DecayAnimationSpec<Float>
    get() = LibraryAccess.field(this, DefaultFlingBehavior::class.java, "flingDecay") as DecayAnimationSpec<Float>

// Runs the animation on the state with the state machine's own continuation.
private fun animate(
    state: AnimationState<Float, AnimationVector1D>,
    animation: Animation<Float, AnimationVector1D>,
    startTimeNanos: Long,
    block: (AnimationScope<Float, AnimationVector1D>) -> Unit,
    continuation: Continuation<Any?>,
): Any? {
    // Wrapping the call in a suspend lambda lets it start with the caller's continuation. The
    // result is then either COROUTINE_SUSPENDED or the finished value, and a later completion
    // resumes PerformFlingLambda.
    val run: suspend () -> Unit = { state.animate(animation, startTimeNanos, block) }
    return run.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Compose foundation's DefaultFlingBehavior.performFling, the block that it runs with its motion
 * duration scale: flings by the initial velocity with the fling decay and returns the velocity left.
 * Returns initialVelocity unchanged when its magnitude is at most 1. Otherwise it animates the value and
 * returns the amount left when the animation ends or is cancelled.
 */
class PerformFlingLambda(
    val initialVelocity: Float,
    val flingBehavior: DefaultFlingBehavior,
    val scrollScope: ScrollScope,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is the same FloatRef as remaining, kept across the suspension so the resume at label 1
     * can return its value.
     */
    var velocityLeft: FloatRef? = null
    /**
     * Kept across the suspension so that a cancellation seen on resume can read the state's last
     * velocity.
     */
    var animationState: AnimationState<Float, AnimationVector1D>? = null
    var label = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>, p1) as PerformFlingLambda)
            .invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return PerformFlingLambda(initialVelocity,
            flingBehavior,
            scrollScope,
            completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val velocity: Float
        val remaining: FloatRef
        val state: AnimationState<Float, AnimationVector1D>
        if(label!=0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state = animationState!!
            remaining = velocityLeft!!
            try {
                ResultUtils.checkException(result)
                return remaining.element
            }
            catch (e: CancellationException) {
            }
        }
        else {
            ResultUtils.checkException(result)
            velocity = initialVelocity
            // The comparison is negated. A velocity of 0.5 or -1 is returned as is, while 3 or -3
            // goes on to animate. NaN also returns at once, because any comparison with NaN is
            // false.
            if (!(Math.abs(velocity) > 1.0f)) {
                return velocity
            }
            val start = FloatRef()
            start.element = velocity
            val lastValue = FloatRef()
            state = AnimationState(0f,
                initialVelocity)
            remaining = start
            try {
                val flingDecay = flingBehavior.flingDecay
                // start is also what this method returns, so anything FlingStep writes into it
                // becomes the result.
                val step = FlingStep(lastValue,
                    scrollScope,
                    start,
                    flingBehavior)
                velocityLeft = start
                animationState = state
                // Both fields and the label are stored before animate, so a resume finds
                // everything it reads.
                label = 1
                val startValue = state.value
                val vector = state.velocityVector
                val converter = Float.VectorConverter
                val outcome = animate(state, DecayAnimation(flingDecay,
                    converter,
                    startValue,
                    vector), Long.MIN_VALUE, step, this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
                // Reached when animate finished without suspending.
                return remaining.element
            }
            catch (e: CancellationException) {
            }
        }
        // Interrupted: read the remaining amount back from the state's current vector.
        remaining.element = state.typeConverter.convertFromVector
            .invoke(state.velocityVector)
            .toFloat()
        return remaining.element
    }
}
