package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public final class SortKey implements Comparable {
   public final NavDestination target;
   public final Bundle extras;
   public final boolean pinned;
   public final int priority;
   public final boolean hidden;
   public final int order;

   public SortKey(NavDestination target, Bundle extras, boolean pinned, int priority, boolean hidden, int order) {
      this.target = target;
      this.extras = extras;
      this.pinned = pinned;
      this.priority = priority;
      this.hidden = hidden;
      this.order = order;
   }

   /**
    * Sorts pinned after unpinned, then higher priority after lower, then with extras after
    * without, more extras after fewer, hidden after visible, and finally by order. target is never
    * compared.
    */
   public final int compareWith(SortKey other) {
      int otherOrder = other.order;
      int otherPriority = other.priority;
      boolean otherHidden = other.hidden;
      boolean otherPinned = other.pinned;
      Bundle otherExtras = other.extras;
      boolean ownFlag = this.pinned;
      if (ownFlag && !otherPinned) {
         return 1;
      } else if (!ownFlag && otherPinned) {
         return -1;
      } else {
         // Only the sign is used: priority 3 against 1 gives 2, which returns 1.
         int priorityDiff = this.priority - otherPriority;
         if (priorityDiff > 0) {
            return 1;
         } else if (priorityDiff < 0) {
            return -1;
         } else {
            int ownOrder = this.order;
            if (this.extras != null && otherExtras == null) {
               return 1;
            } else if (this.extras == null && otherExtras != null) {
               return -1;
            } else {
               Bundle ownExtras = this.extras;
               if (this.extras != null) {
                  // Both bundles are non-null here, because the mixed-null cases returned above.
                  int sizeDiff = ownExtras.size();
                  sizeDiff -= otherExtras.size();
                  if (sizeDiff > 0) {
                     return 1;
                  }

                  if (sizeDiff < 0) {
                     return -1;
                  }
               }

               ownFlag = this.hidden;
               if (ownFlag && !otherHidden) {
                  return 1;
               } else if (!ownFlag && otherHidden) {
                  return -1;
               } else {
                  // Returns the raw difference rather than -1/0/1: order 7 against 4 gives 3.
                  return ownOrder - otherOrder;
               }
            }
         }
      }
   }

   @Override
   public final int compareTo(Object other) {
      return this.compareWith((SortKey)other);
   }
}
