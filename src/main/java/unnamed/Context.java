package unnamed;

/**
 * What a CloneableContextWrapper wraps and hands out through Copyable.getContext (not android.content.Context).
 */
public interface Context {
}
