package unnamed;

/**
 * What a Wrapper2 wraps and hands out through Copyable.getContext (not android.content.Context).
 */
public interface Context {
}
