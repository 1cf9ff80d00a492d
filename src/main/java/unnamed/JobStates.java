package unnamed;

/** kotlinx.coroutines' job states without handlers: EMPTY_NEW (not started) and EMPTY_ACTIVE. */
public final class JobStates {
    public static final Empty EMPTY_NEW = new Empty(false);
    public static final Empty EMPTY_ACTIVE = new Empty(true);

    private JobStates() {
    }

    /** A job state with no handler list yet. */
    public static final class Empty implements Incomplete {
        private final boolean active;

        Empty(boolean active) {
            this.active = active;
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public NodeList getList() {
            return null;
        }

        @Override
        public String toString() {
            return "Empty{" + (active ? "Active" : "New") + '}';
        }
    }
}
