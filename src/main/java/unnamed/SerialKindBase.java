package unnamed;

/**
 * Base of the serial kinds copied here from kotlinx.serialization (its SerialKind is sealed, so
 * copies can't extend it). The kinds share one class told apart by kind; like SerialKind, a kind
 * prints as its class's simple name and hashes by that name.
 */
public abstract class SerialKindBase {
    public final int kind;

    public SerialKindBase(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
