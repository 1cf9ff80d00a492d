package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's EmptyList: the one shared empty list. */
public final class EmptyItems {
    public static final List INSTANCE = Collections.EMPTY_LIST;

    private EmptyItems() {
    }
}
