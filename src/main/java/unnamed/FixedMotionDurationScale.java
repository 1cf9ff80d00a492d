/*
 * Supplies a constant motion duration scale as a coroutine context element. fold, plus, get and
 * minusKey all defer to CoroutineContext.Element's default implementations, so an instance acts
 * like any single-element context. Only getScaleFactor differs between instances.
 */
package unnamed;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Compose's MotionDurationScale context elements of a fixed scale, merged and told apart by kind:
 * kind 0 scales motion durations by 0 (no animation), any other kind by 1.
 */
public final class FixedMotionDurationScale implements MotionDurationScale {
    /**
     * The shared instance is kind 0, so any context holding it reports a scale factor of 0.
     */
    public static final FixedMotionDurationScale INSTANCE = new FixedMotionDurationScale(0);
    public final int kind;

    public FixedMotionDurationScale(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Every operation ignores kind except getScaleFactor.
        switch (this.kind) {
            case 0:
                // Fold invokes the operation exactly once, with this element as the only one in
                // the context.
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.plus(this, context);
            default:
                return CoroutineContext.Element.DefaultImpls.plus(this, context);
        }
    }

    @Override
    public final float getScaleFactor() {
        // Only kind 0 yields 0. Every other value, negative ones included, yields 1.
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        switch (this.kind) {
            case 0:
                // The default get returns this element when the key equals its own key, and null
                // otherwise.
                return CoroutineContext.Element.DefaultImpls.get(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        switch (this.kind) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        }
    }
}
