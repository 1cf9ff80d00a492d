/*
 * Wraps a bound function reference as a one-argument callback: invoke casts the bound receiver to
 * NoteListFragment and hands the argument to its onSelectionChanged as a List.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound function references passed as one-argument callbacks (kind 1: NoteListFragment::onSelectionChanged). */
public final class MethodReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * A receiver that is not a NoteListFragment, or a non-List argument, throws
     * ClassCastException; the result is always Unit.
     */
    @Override
    public Object invoke(Object value) {
        ((NoteListFragment) this.receiver).onSelectionChanged((List) value);
        return Unit.INSTANCE;
    }
}
