package unnamed;

/**
 * Always ready and never done.
 */
public final class ConstantTrueState extends BaseState implements Readiness {
    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final ConstantTrueState self() {
        return this;
    }

    @Override
    public final boolean isDone() {
        return false;
    }
}
