/*
 * Holds a navigation destination together with the measures of how it matched, and orders these
 * keys so that higher match values compare greater. compareTo casts its argument to SortKey, so
 * comparing with any other type throws ClassCastException. The result is 0 only when every
 * compared field ties.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public final class SortKey implements Comparable {
   public final NavDestination destination;
   public final Bundle matchingArgs;
   public final boolean isExactDeepLink;
   public final int matchingPathSegments;
   public final boolean hasMatchingAction;
   public final int mimeTypeMatchLevel;

   public SortKey(NavDestination destination, Bundle matchingArgs, boolean isExactDeepLink, int matchingPathSegments, boolean hasMatchingAction, int mimeTypeMatchLevel) {
      this.destination = destination;
      this.matchingArgs = matchingArgs;
      this.isExactDeepLink = isExactDeepLink;
      this.matchingPathSegments = matchingPathSegments;
      this.hasMatchingAction = hasMatchingAction;
      this.mimeTypeMatchLevel = mimeTypeMatchLevel;
   }

   /**
    * Sorts exact after inexact, then more segments after fewer, then with args after
    * without, more args after fewer, matchingAction after none, and finally by mimeTypeMatchLevel. destination is never
    * compared.
    */
   public final int compareWith(SortKey other) {
      int otherMimeTypeMatchLevel = other.mimeTypeMatchLevel;
      int otherMatchingPathSegments = other.matchingPathSegments;
      boolean otherHasMatchingAction = other.hasMatchingAction;
      boolean otherIsExactDeepLink = other.isExactDeepLink;
      Bundle otherMatchingArgs = other.matchingArgs;
      boolean ownFlag = this.isExactDeepLink;
      if (ownFlag && !otherIsExactDeepLink) {
         return 1;
      } else if (!ownFlag && otherIsExactDeepLink) {
         return -1;
      } else {
         // Only the sign is used: matchingPathSegments 3 against 1 gives 2, which returns 1.
         int segmentsDiff = this.matchingPathSegments - otherMatchingPathSegments;
         if (segmentsDiff > 0) {
            return 1;
         } else if (segmentsDiff < 0) {
            return -1;
         } else {
            // The own mime type level is read here but used only in the last tie-break, after
            // every other field has tied.
            int ownMimeTypeMatchLevel = this.mimeTypeMatchLevel;
            if (this.matchingArgs != null && otherMatchingArgs == null) {
               return 1;
            } else if (this.matchingArgs == null && otherMatchingArgs != null) {
               return -1;
            } else {
               Bundle ownMatchingArgs = this.matchingArgs;
               // Sizes are compared only when both bundles exist: the mixed null cases already
               // returned above, and two null bundles skip straight to the action check. For
               // example, 3 arguments against 2 gives 1, so this key returns 1.
               if (this.matchingArgs != null) {
                  int sizeDiff = ownMatchingArgs.size();
                  sizeDiff -= otherMatchingArgs.size();
                  if (sizeDiff > 0) {
                     return 1;
                  }

                  if (sizeDiff < 0) {
                     return -1;
                  }
               }

               ownFlag = this.hasMatchingAction;
               if (ownFlag && !otherHasMatchingAction) {
                  return 1;
               } else if (!ownFlag && otherHasMatchingAction) {
                  return -1;
               } else {
                  // Returns the raw difference rather than -1/0/1: mimeTypeMatchLevel 7 against 4 gives 3.
                  return ownMimeTypeMatchLevel - otherMimeTypeMatchLevel;
               }
            }
         }
      }
   }

   @Override
   public final int compareTo(Object other) {
      // Delegates to compareWith after the cast, so the sort order is defined in one place.
      return this.compareWith((SortKey)other);
   }
}
