package unnamed;

/**
 * What a Delegating wrapper forwards to.
 */
public interface DelegateHolder {
}
