package unnamed;

public class ValidatedPair extends PairBase {
    public ValidatedPair(Object obj, Object obj2) {
        super(obj, obj2);
        // Validation runs only after the superclass has stored both values.
        EntryChecks.checkEntry(obj, obj2);
    }

    public ValidatedPair normalized() {
        return null;
    }
}
