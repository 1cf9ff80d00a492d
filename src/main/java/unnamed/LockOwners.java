/*
 * Holds one shared NO_OWNER marker Symbol, created once at class load.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class LockOwners {
    public static final Symbol NO_OWNER;

    static {
        NO_OWNER = new Symbol("NO_OWNER");
    }
}
