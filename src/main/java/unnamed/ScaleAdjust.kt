package unnamed

import java.util.concurrent.CancellationException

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
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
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
            state = MotionStateFactory.create(28,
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
                val converter = Converters.floatConverter
                val outcome = Animations.run(state, MotionRequest(animationSpec,
                    converter,
                    startValue,
                    vector), Long.MIN_VALUE, step, this)
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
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
