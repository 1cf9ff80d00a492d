/*
 * Single method that returns an object when asked, taking no arguments.
 */
package unnamed;

public interface ValueProvider {
    Object provide();
}
