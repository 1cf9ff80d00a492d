@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * One frame of DefaultFlingBehavior's fling decay (PerformFlingLambda): scrolls by the distance moved
 * since the last frame, keeps the velocity left, and stops the animation once the scroll no
 * longer takes the whole distance (more than half a pixel left over).
 */

class FlingStep(
    val lastValue: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val velocityLeft: Ref.FloatRef,
    val flingBehavior: DefaultFlingBehavior,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        val delta = scope.value - lastValue.element
        val consumed = scrollScope.scrollBy(delta)
        lastValue.element = scope.value
        velocityLeft.element = scope.velocity
        if (abs(delta - consumed) > 0.5f) scope.cancelAnimation()
        flingBehavior.lastAnimationCycleCount++
    }
}
