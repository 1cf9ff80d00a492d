package unnamed;

public abstract class LockOwners {
    public static final LockOwner NO_OWNER;

    static {
        // A single shared instance created once, when the class loads.
        NO_OWNER = new LockOwner("NO_OWNER", 15);
    }
}
