@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Foundation's BasicText(String), callable from Java (which can't name Kotlin's mangled
 * BasicText-... methods). RenderLambda restarts two composables of this shape, identified from their
 * parameters as the plainest fit: BasicText and its older overload, which only forwards to it (and
 * is hidden from Kotlin), so both land here.
 */
object BasicTexts {
    /** Text, modifier, style, overflow (TextOverflow's Int value), softWrap, maxLines, minLines; no layout callback. */
    @Composable
    @JvmStatic
    fun render(text: String, modifier: Modifier, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int) {
        BasicText(text, modifier, style, null, TextOverflow(overflow), softWrap, maxLines, minLines)
    }
}
