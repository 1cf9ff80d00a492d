/*
 * Custom commonmark node that hands itself to the visitor's visit(CustomNode) overload.
 */
package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Visitor;

public final class VisitableNode extends CustomNode {

    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
