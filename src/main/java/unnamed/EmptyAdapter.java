/*
 * An AdapterBase subclass that adds no members or behavior of its own.
 */
package unnamed;

public final class EmptyAdapter extends AdapterBase {
}
