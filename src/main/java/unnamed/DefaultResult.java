package unnamed;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/** Compose foundation's NoIndicationInstance: draws the content and no indication over it. */
public final class DefaultResult implements IndicationInstance {
    public static final DefaultResult INSTANCE = new DefaultResult();

    @Override
    public final void drawIndication(ContentDrawScope scope) {
        scope.drawContent();
    }
}
