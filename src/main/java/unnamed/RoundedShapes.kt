package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Material3's shape tokens build their corner shapes here: a shape rounded by [dp] on every corner. */
object RoundedShapes {
    @JvmStatic
    fun of(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)
}
