/*
 * Wraps a listener with its flags and state; equality and hash use only the listener, so holders
 * for the same listener match in hash-based collections whatever their flags.
 */
package unnamed;

public final class ValueHolder {
    public final Object listener;
    public PayloadHolder flagsBuilder;
    public boolean released;
    public boolean needsIterationFinishedEvent;

    /**
     * The listener must not be null, because equals and hashCode call methods on it.
     */
    public ValueHolder(Object listener) {
        this.listener = listener;
        this.flagsBuilder = new PayloadHolder(2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires exactly the ValueHolder class, so a subclass instance never compares equal.
        if (other != null && ValueHolder.class == other.getClass()) {
            return this.listener.equals(((ValueHolder) other).listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
