package unnamed;

import kotlin.jvm.internal.Lambda;

/** Base of the tree's compiled Kotlin lambdas: Kotlin's Lambda, which knows its arity. */
public abstract class LambdaBase<R> extends Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
