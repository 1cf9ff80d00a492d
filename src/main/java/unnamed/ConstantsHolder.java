/*
 * Holds one shared default IndexKey, built with the value 0.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final IndexKey DEFAULT = new IndexKey(0);
}
