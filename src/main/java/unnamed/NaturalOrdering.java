/*
 * Orders Comparable values through two shared Guava Ordering instances. Kind 0 compares in natural
 * order, and any other kind compares in reverse. reverse() switches between the two instances, and
 * toString reports which of the two orders is in use.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrdering extends Ordering implements Serializable {
   public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
   public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
   public final int kind;

   public NaturalOrdering(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Ordering reverse() {
      switch (this.kind) {
         case 0:
            return REVERSE;
         default:
            return NATURAL;
      }
   }

   @Override
   public final int compare(Object left, Object right) {
      switch (this.kind) {
         case 0: {
            Comparable first = (Comparable)left;
            Comparable second = (Comparable)right;
            // Both arguments must be non-null; checkNotNull throws on a null.
            Intrinsics.checkNotNull(first);
            Intrinsics.checkNotNull(second);
            return first.compareTo(second);
         }
         default: {
            Comparable first = (Comparable)left;
            Comparable second = (Comparable)right;
            Intrinsics.checkNotNull(first);
            // Only left is null-checked here. The same reference gives 0 without calling
            // compareTo; otherwise the arguments are swapped, so compare("a", "b") returns
            // "b".compareTo("a"), which is positive, and "a" sorts after "b".
            return first == second ? 0 : second.compareTo(first);
         }
      }
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            return "Ordering.natural()";
         default:
            return "Ordering.natural().reverse()";
      }
   }
}
