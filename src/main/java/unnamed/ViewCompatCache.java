package unnamed;

import java.util.WeakHashMap;

/**
 * The view helpers' shared static cache (androidx.core ViewCompat's per-view property-animator
 * map). Library code reads it only so the helpers are initialised before use.
 */
public final class ViewCompatCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewCompatCache() {
    }
}
