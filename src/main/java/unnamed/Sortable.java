package unnamed;

import java.util.Date;

/**
 * A named, dated item with a count and a priority: SwitchingComparator kind 16 sorts by count
 * (descending), name, date; kind 17 by priority, name and date, all descending.
 */
public final class Sortable {
    public final String name;
    public final Date date;
    public final int count;
    public final int priority;

    public Sortable(String name, Date date, int count, int priority) {
        this.name = name;
        this.date = date;
        this.count = count;
        this.priority = priority;
    }
}
