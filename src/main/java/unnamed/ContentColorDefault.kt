package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Default-value factory of Defaults' composition local. Which local it is could not be identified;
 * the plainest fit is a content-colour local like material3's LocalContentColor, defaulting to black.
 */
object ContentColorDefault : () -> Color {
    override fun invoke(): Color = Color.Black
}
