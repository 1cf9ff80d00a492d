package unnamed;

public abstract class BatteryNotLowTags {
    /**
     * Log tag for the battery-not-low tracker, with the WorkLog prefix.
     */
    public static final String TAG = WorkLog.tagWithPrefix("BatteryNotLowTracker");
}
