package unnamed;

/**
 * Runs the whole update with a dispatcher; invoke must receive a non-null Dispatcher2, since
 * getClass throws on null.
 */
public final class FlagAndNotifyAction implements Delegate {
    public final ResultHolder resultA;
    public final ResultHolder resultB;
    public final StateUpdater updater;
    public final boolean flag;
    public final ActionCallback callback;

    public FlagAndNotifyAction(ResultHolder resultA, ResultHolder resultB, StateUpdater updater, boolean flag, ActionCallback callback) {
        this.resultA = resultA;
        this.resultB = resultB;
        this.updater = updater;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        Dispatcher2 dispatcher = (Dispatcher2) value;
        dispatcher.getClass();
        // Both holders are set before applyUpdate runs, so anything it triggers already sees them
        // as true.
        this.resultA.value = true;
        this.resultB.value = true;
        this.updater.applyUpdate(dispatcher, this.flag, this.callback);
        return Unit.INSTANCE;
    }
}
