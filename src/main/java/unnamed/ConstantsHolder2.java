package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class ConstantsHolder2 {
    public static final CoroutineDispatcher DEFAULT_DISPATCHER = Dispatchers.getDefault();
}
