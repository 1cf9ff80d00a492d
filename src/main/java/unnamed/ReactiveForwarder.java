package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

/**
 * Passes every event to the lambda unchanged and keeps no state of its own.
 * A Compose semantics node (like CoreSemanticsModifierNode) whose semantics the lambda applies.
 */
public final class ReactiveForwarder extends Modifier.Node implements SemanticsModifierNode {
    public final Function1 properties;

    public ReactiveForwarder(Function1 properties) {
        this.properties = properties;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        this.properties.invoke(receiver);
    }
}
