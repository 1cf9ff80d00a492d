package unnamed;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class IdentityFunction implements MotionDurationScale {
    /**
     * The shared instance has kind 0.
     */
    public static final IdentityFunction INSTANCE = new IdentityFunction(0);
    public final int kind;

    public IdentityFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
        // Every operation ignores kind except getScaleFactor.
        switch (this.kind) {
            case 0:
                return suspendFunction2.invoke(obj, this);
            default:
                return suspendFunction2.invoke(obj, this);
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext output) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.plus(this, output);
            default:
                return CoroutineContext.Element.DefaultImpls.plus(this, output);
        }
    }

    @Override
    public final float getScaleFactor() {
        // Kind 0 yields 0.0f, and every other kind yields 1.0f.
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key input) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.get(this, input);
            default:
                return CoroutineContext.Element.DefaultImpls.get(this, input);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key input) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, input);
            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, input);
        }
    }
}
