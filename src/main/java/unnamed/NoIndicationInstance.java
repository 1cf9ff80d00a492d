package unnamed;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/** Compose foundation's NoIndicationInstance: draws the content and no indication over it. */
public final class NoIndicationInstance implements IndicationInstance {
    public static final NoIndicationInstance INSTANCE = new NoIndicationInstance();

    @Override
    public final void drawIndication(ContentDrawScope scope) {
        scope.drawContent();
    }
}
