@file:Suppress("ACCIDENTAL_OVERRIDE", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

import java.util.concurrent.CancellationException

// DefaultFlingBehavior.performFling: the fling behaviour, the scroll scope it flings in, the
// velocity and position left as the decay animation of its state runs frame by frame (FlingStep).
private typealias AlignmentSpec = DefaultFlingBehavior
private typealias Dispatcher = ScrollScope
private typealias FloatHolder = Ref.FloatRef
private typealias MotionState = AnimationState<Float, AnimationVector1D>
private typealias MotionRequest = DecayAnimation<Float, AnimationVector1D>
private typealias AnimationStep = FlingStep
private typealias Mapper = (AnimationVector1D) -> Float

private var Ref.FloatRef.value: Float
    get() = element
    set(value) {
        element = value
    }

private val DefaultFlingBehavior.animationSpec: DecayAnimationSpec<Float>
    get() = LibraryAccess.field(this, DefaultFlingBehavior::class.java, "flingDecay") as DecayAnimationSpec<Float>

private val MotionState.valueState: State<Float> get() = this
private val MotionState.vector: AnimationVector1D get() = velocityVector
private val MotionState.converter: TwoWayConverter<Float, AnimationVector1D> get() = typeConverter
private val TwoWayConverter<Float, AnimationVector1D>.fromVector get() = convertFromVector
private fun Mapper.map(vector: AnimationVector1D): Float = invoke(vector)

// Runs the animation on the state with the state machine's own continuation.
private fun animate(
    state: MotionState,
    animation: Animation<Float, AnimationVector1D>,
    startTimeNanos: Long,
    block: (AnimationScope<Float, AnimationVector1D>) -> Unit,
    continuation: Continuation<Any?>,
): Any? {
    val run: suspend () -> Unit = { state.animate(animation, startTimeNanos, block) }
    return run.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Returns scale unchanged when its magnitude is at most 1. Otherwise it animates the value and
 * returns the amount left when the animation ends or is cancelled.
 */
class ScaleAdjust(
    val scale: Float,
    val config: AlignmentSpec,
    val dispatcher: Dispatcher,
    completion: Continuation2?,
) : SuspendLambdaBase(2, completion), SuspendFunction2<Any?, Any?, Any?> {
    var progress: FloatHolder? = null
    var job: MotionState? = null
    var label = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation2, p1) as ScaleAdjust)
            .invokeSuspend(Unit)
    }

    override fun create(completion: Continuation2, value: Any?): Continuation2 {
        return ScaleAdjust(scale,
            config,
            dispatcher,
            completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val n: Float
        val remaining: FloatHolder
        val state: MotionState
        if(label!=0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            state = job!!
            remaining = progress!!
            // A CancellationException on resume falls through to reading the value back from the
            // state vector.
            try {
                ResultUtils.checkException(result)
                return remaining.value
            }
            catch (e: CancellationException) {
            }
        }
        else {
            ResultUtils.checkException(result)
            n = scale
            // Because the comparison is negated, NaN fails it and is returned unchanged as well.
            if (!(Math.abs(n) > 1.0f)) {
                return n
            }
            val start = FloatHolder()
            start.value = n
            val previous = FloatHolder()
            state = AnimationState(0f,
                scale)
            remaining = start
            try {
                val settings = config
                val animationSpec = settings.animationSpec
                val step = AnimationStep(previous,
                    dispatcher,
                    start,
                    settings)
                // Stored before the call so the resumed run at label 1 can read the holder and the
                // state back.
                progress = start
                job = state
                label = 1
                val startValue = state.valueState.value
                val vector = state.vector
                val converter = Float.VectorConverter
                val outcome = animate(state, MotionRequest(animationSpec,
                    converter,
                    startValue,
                    vector), Long.MIN_VALUE, step, this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
                return remaining.value
            }
            catch (e: CancellationException) {
            }
        }
        // Interrupted: read the remaining amount back from the state's current vector.
        remaining.value = ((state.converter.fromVector as Mapper)
            .map(state.vector) as Number)
            .toFloat()
        return remaining.value
    }
}
