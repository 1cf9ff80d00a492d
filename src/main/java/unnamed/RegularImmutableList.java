/*
 * An immutable list that reads from the array it was given, storing the reference without copying
 * it. Its size is the array's length, and it never reports itself as a view of a larger structure.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * Guava's RegularImmutableList: an immutable list over an array. EMPTY is the empty list.
 */
public final class RegularImmutableList extends ImmutableListView {
   public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);
   public final transient Object[] array;

   public RegularImmutableList(Object[] array) {
      this.array = array;
   }

   @Override
   public final Object get(int index) {
      // Indexes below 0 or at least the length fail here with Guava's IndexOutOfBoundsException,
      // before the array is read.
      Preconditions.checkElementIndex(index, this.array.length);
      return this.array[index];
   }

   @Override
   public final int size() {
      return this.array.length;
   }

   @Override
   public final boolean isPartialView() {
      return false;
   }
}
