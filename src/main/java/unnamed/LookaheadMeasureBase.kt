@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.Constraints

/**
 * Compose's LookaheadDelegate with its measure members under names that Java can override and
 * call (Kotlin mangles the ones taking Constraints): LookaheadMeasurePolicy measures through it.
 */
abstract class LookaheadMeasureBase(coordinator: NodeCoordinator) : LookaheadDelegate(coordinator) {
    final override fun measure(constraints: Constraints): Placeable = measure(constraints.value)

    /** Measures under [constraints], Constraints' packed Long value. */
    abstract fun measure(constraints: Long): Placeable

    /** Records the constraints this delegate is measured under. */
    fun applyConstraints(constraints: Long) {
        measurementConstraints = Constraints(constraints)
    }

    /** Stores [result] as this delegate's measure result (its size comes from it). */
    fun setMeasureResult(result: MeasureResult) {
        performingMeasure(measurementConstraints) { result }
    }

    /** [node]'s measure policy run over its children's lookahead measurables. */
    fun measureChildren(node: LayoutNode, constraints: Long): MeasureResult =
        with(node.measurePolicy) { measure(node.childLookaheadMeasurables, Constraints(constraints)) }
}
