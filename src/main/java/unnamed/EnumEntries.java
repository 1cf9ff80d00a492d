/*
 * Read-only List view over an array of enum constants. Lookups by element use the constant's
 * ordinal as a direct index instead of scanning. contains, indexOf and lastIndexOf all check that
 * the array slot at that ordinal holds the very same constant, by identity. For example, with
 * entries [A, B, C], indexOf(B) reads slot 1, finds B and returns 1.
 */
package unnamed;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import java.io.Serializable;

public final class EnumEntries extends AbstractList implements kotlin.enums.EnumEntries, Serializable {
   public final Enum[] entries;

   public EnumEntries(Enum[] entries) {
      super();
      this.entries = entries;
   }

   @Override
   public final int getSize() {
      // Size is fixed by the array given to the constructor.
      return this.entries.length;
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Enum)) {
         return false;
      }
      Enum entry = (Enum) element;
      // getOrNull yields null for an ordinal past the end, so a constant of a larger enum gives
      // false instead of throwing. A constant of another enum type that has the same ordinal fails
      // the identity check.
      Enum orNull = (Enum)ArraysKt.getOrNull(this.entries, entry.ordinal());
      return orNull == entry;
   }

   /**
    * Indices outside 0..size-1 raise an IndexOutOfBoundsException.
    */
   @Override
   public final Object get(int index) {
      Enum[] entries = this.entries;
      int length = entries.length;
      if (index >= 0 && index < length) {
         return entries[index];
      }
      throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum entry = (Enum) element;
      int ordinal = entry.ordinal();
      Enum orNull = (Enum)ArraysKt.getOrNull(this.entries, ordinal);
      return orNull == entry ? ordinal : -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum entry = (Enum) element;
      int ordinal = entry.ordinal();
      Enum orNull = (Enum)ArraysKt.getOrNull(this.entries, ordinal);
      // Gives the same result as indexOf, because a constant is looked for only at its own
      // ordinal.
      return orNull == entry ? ordinal : -1;
   }
}
