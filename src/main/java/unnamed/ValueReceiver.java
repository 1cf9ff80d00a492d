package unnamed;

/**
 * Takes a value handed on by ValueConsumer.
 */
public interface ValueReceiver {
    void setValue(Object value);
}
