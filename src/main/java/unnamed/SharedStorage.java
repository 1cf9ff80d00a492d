package unnamed;

public abstract class SharedStorage {
    public static final Sink primaryCache = new Sink(18);
    public static final Sink sharedCache = new Sink(18);

    public static final Queue getSharedList() {
        Sink sink = sharedCache;
        Queue q = (Queue) sink.getValue();
        if (q != null) {
            return q;
        }
        // On the first call an empty Queue is created and stored, so later calls reuse it.
        Queue q2 = new Queue(new SharedItem[0]);
        sink.setValue(q2);
        return q2;
    }
}
