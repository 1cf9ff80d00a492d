/*
 * Abstract checked exception base; callers must declare or catch its subclasses.
 */
package unnamed;

public abstract class ProcessingException extends Exception {
}
