/*
 * Holds the default coroutine dispatcher, read once when the class loads.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DispatcherDefaults {
    public static final CoroutineDispatcher DEFAULT_DISPATCHER = Dispatchers.getDefault();
}
