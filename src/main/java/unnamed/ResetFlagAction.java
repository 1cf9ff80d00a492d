/*
 * Zero-argument Kotlin function that sets state.flag to false and returns Unit, whatever type it
 * was built with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetFlagAction extends Lambda implements Function0 {
    public final int type;
    public final FlagState state;

    public ResetFlagAction(FlagState state, int type) {
        // Declares arity 0 to Kotlin's Lambda base.
        super(0);
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit result = Unit.INSTANCE;
        FlagState state = this.state;
        switch (type) {
            case 0:
                state.flag = false;
                return result;
            default:
                state.flag = false;
                return result;
        }
    }
}
