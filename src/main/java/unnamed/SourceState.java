package unnamed;

/**
 * A source whose current value ValueConsumer hands on.
 */
public class SourceState {
    public Object currentValue;
}
