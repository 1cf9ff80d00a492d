/*
 * A singleton plus a static WeakHashMap whose keys are weakly held.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakRegistry {

    public static final WeakRegistry instance = new WeakRegistry();
    public static final WeakHashMap registry = new WeakHashMap<>();

}
