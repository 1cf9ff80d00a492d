/*
 * A list iterator that reads each element from a backing array by index; EMPTY is one shared
 * zero-length instance.
 */
package unnamed;

public final class ArrayItr extends AbstractIndexedListIterator {
   public static final ArrayItr EMPTY = new ArrayItr(0, 0, new Object[0]);
   public final Object[] array;

   public ArrayItr(int size, int position, Object[] array) {
      super(size, position);
      this.array = array;
   }

   @Override
   public final Object get(int index) {
      return this.array[index];
   }
}
