/*
 * Writes the source's current value into each ValueReceiver passed to accept, reading it again on
 * every call.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class ValueConsumer implements Consumer {
    public final SourceState source;

    public ValueConsumer(SourceState source) {
        this.source = source;
    }

    @Override
    public void accept(Object obj) {
        ((ValueReceiver) obj).setValue(this.source.currentValue);
    }
}
