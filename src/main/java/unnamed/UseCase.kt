package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * Compose's MutableInteractionSource() under the name the tree's Java copies give it; dispatch is
 * its tryEmit, which Java calls where it cannot suspend.
 */
class UseCase(source: MutableInteractionSource = MutableInteractionSource()) : MutableInteractionSource by source {
    fun dispatch(interaction: Interaction): Boolean = tryEmit(interaction)
}
