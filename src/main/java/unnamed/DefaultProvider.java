package unnamed;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;

/**
 * Compose foundation's Indication: its default instance for an interaction source draws no
 * indication (NoIndicationInstance).
 */
public interface DefaultProvider {
    default IndicationInstance rememberUpdatedInstance(InteractionSource interactionSource, Composer composer) {
        // Start and end must stay paired; the group is always empty.
        composer.startReplaceGroup(1257603829);
        NoIndicationInstance result = NoIndicationInstance.INSTANCE;
        composer.endReplaceGroup();
        return result;
    }
}
