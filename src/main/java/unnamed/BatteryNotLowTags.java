/*
 * Holds the WorkManager log tag, built by Logger.tagWithPrefix, for battery-not-low tracking.
 */
package unnamed;

import androidx.work.Logger;

public abstract class BatteryNotLowTags {
    public static final String TAG = Logger.tagWithPrefix("BatteryNotLowTracker");
}
