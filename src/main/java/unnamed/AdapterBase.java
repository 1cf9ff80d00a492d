package unnamed;

/**
 * Base of adapters that add nothing, such as EmptyAdapter.
 */
public abstract class AdapterBase {
}
