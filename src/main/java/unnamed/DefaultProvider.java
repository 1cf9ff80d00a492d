package unnamed;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;

public interface DefaultProvider {
    default IndicationInstance provideDefault(InteractionSource error, Composer composer) {
        // Start and end must stay paired; the group is always empty.
        composer.startReplaceGroup(1257603829);
        DefaultResult result = DefaultResult.INSTANCE;
        composer.endReplaceGroup();
        return result;
    }
}
