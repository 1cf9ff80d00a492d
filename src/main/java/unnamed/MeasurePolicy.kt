@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * A Compose MeasurePolicy that Java copies can write: Compose calls measure with the constraints
 * as a value class, under a name Java cannot declare, and it is passed on here as the packed long.
 */
abstract class MeasurePolicy : androidx.compose.ui.layout.MeasurePolicy {

    abstract fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables, constraints.value)
}
