/*
 * Pair checked by EntryChecks.checkEntry when built; getNextInKeyBucket always returns null.
 */
package unnamed;

public class ValidatedPair extends PairBase {
    public ValidatedPair(Object key, Object value) {
        super(key, value);
        EntryChecks.checkEntry(key, value);
    }

    public ValidatedPair getNextInKeyBucket() {
        return null;
    }
}
