package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Visitor;

public final class VisitorNode extends CustomNode {
    public final ColorSpec colorSpec;

    public VisitorNode(ColorSpec colorSpec) {
        this.colorSpec = colorSpec;
    }

    /**
     * Sends the visitor to its overload for VisitorNode.
     */
    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
