package unnamed;

/**
 * Something a screen holds while it is shown and lets go of when it closes.
 */
public interface Holder {
   void release();
}
