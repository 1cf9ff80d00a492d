package unnamed;

public final class VisitorNode extends VisitableNode {
    public final NodeElement child;

    public VisitorNode(NodeElement child) {
        this.child = child;
    }

    /**
     * Sends the visitor to its overload for VisitorNode.
     */
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
