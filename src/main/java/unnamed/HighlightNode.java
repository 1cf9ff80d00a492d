/*
 * A commonmark custom node that carries one ColorSpec fixed at construction and, on accept, passes
 * itself to the visitor.
 */
package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Visitor;

public final class HighlightNode extends CustomNode {
    public final ColorSpec colorSpec;

    public HighlightNode(ColorSpec colorSpec) {
        this.colorSpec = colorSpec;
    }

    /**
     * Sends the visitor to its overload for HighlightNode.
     */
    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
