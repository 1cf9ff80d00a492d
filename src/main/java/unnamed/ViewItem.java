package unnamed;

/**
 * A keyed item whose layout params carry a priority: SwitchingComparator kind 12 sorts by
 * priority, then by key.
 */
public final class ViewItem {
    public static final class Params {
        public final float priority;

        public Params(float priority) {
            this.priority = priority;
        }
    }

    public static final class Info {
        public final Params params;

        public Info(Params params) {
            this.params = params;
        }
    }

    public final Comparable itemKey;
    public final Info info;

    public ViewItem(Comparable itemKey, Info info) {
        this.itemKey = itemKey;
        this.info = info;
    }

    public Comparable key() {
        return itemKey;
    }
}
