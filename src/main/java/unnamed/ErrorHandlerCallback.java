package unnamed;

/**
 * Three completion handlers, chosen by kind. Kind 0 passes the throwable to a function, kind 1
 * frees a subscriber, and any other kind releases one permit.
 */
public final class ErrorHandlerCallback implements TriCallback {
    public final int kind;
    public final Object target;

    public ErrorHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The emitter is ignored. This constructor always builds kind 1.
     */
    public ErrorHandlerCallback(Subscriber2 target, ReleaseSignal emitter) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                MultiFunction function = (MultiFunction) target;
                Throwable throwable = (Throwable) first;
                ExecutionContext context = (ExecutionContext) third;
                function.invoke(throwable);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Subscriber2 subscriber = (Subscriber2) target;
                Throwable throwable = (Throwable) first;
                UnitValue unit = (UnitValue) second;
                ExecutionContext context = (ExecutionContext) third;
                // The owner slot is cleared before unlock is called.
                Subscriber2.OWNER.set(subscriber, null);
                subscriber.unlock(null);
                return UnitValue.INSTANCE;
            }
            default: {
                PermitPool pool = (PermitPool) target;
                Throwable throwable = (Throwable) first;
                UnitValue unit = (UnitValue) second;
                ExecutionContext context = (ExecutionContext) third;
                pool.release();
                return UnitValue.INSTANCE;
            }
        }
    }
}
