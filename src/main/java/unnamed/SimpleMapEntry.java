/*
 * Mutable map entry owned by a SmallSortedMap and ordered by its comparable key. Equality and
 * hashing follow the Map.Entry contract, comparing key and value with nulls allowed, and setValue
 * first asks the owner whether changes are allowed.
 */
package unnamed;

import java.util.Map;

public final class SimpleMapEntry implements Map.Entry, Comparable {
   public final Comparable key;
   public Object value;
   public final SmallSortedMap owner;

   public SimpleMapEntry(SmallSortedMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      SimpleMapEntry entry = (SimpleMapEntry)other;
      // Compares keys only and ignores values; the argument must be another SimpleMapEntry.
      return this.key.compareTo(entry.key);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         Object otherKey = entry.getKey();
         if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
            Object otherValue = entry.getValue();
            if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      Object current = this.key;
      int valueHash = 0;
      int keyHash;
      if (current == null) {
         keyHash = 0;
      } else {
         keyHash = current.hashCode();
      }

      current = this.value;
      if (current != null) {
         valueHash = current.hashCode();
      }

      // XOR of the key and value hashes, with null counting as 0, as Map.Entry requires; e.g. a
      // key and a value with equal hashes give 0.
      return keyHash ^ valueHash;
   }

   @Override
   public final Object setValue(Object value) {
      // Runs before the assignment, so if checkMutable throws, the value stays unchanged.
      this.owner.checkMutable();
      Object previous = this.value;
      this.value = value;
      return previous;
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
