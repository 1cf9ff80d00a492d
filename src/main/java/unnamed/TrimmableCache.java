package unnamed;

/**
 * A memory cache that gives up entries when the system runs short of memory.
 */
public interface TrimmableCache {
    // level is a ComponentCallbacks2 TRIM_MEMORY_* level.
    void trim(int level);
}
