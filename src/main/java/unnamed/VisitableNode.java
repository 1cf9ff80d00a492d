package unnamed;

public final class VisitableNode extends VisitableBase {

    /**
     * Double dispatch: the visitor's overload is chosen by this concrete type.
     */
    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
