package unnamed;

public final class ArrayBackedList extends ListBase {
   public static final ArrayBackedList EMPTY = new ArrayBackedList(0, 0, new Object[0]);
   public final Object[] array;

   public ArrayBackedList(int offset, int length, Object[] array) {
      super(offset, length);
      this.array = array;
   }

   @Override
   public final Object get(int index) {
      return this.array[index];
   }
}
