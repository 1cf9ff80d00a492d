package unnamed;

/**
 * Groups key comparison, moving entries, two delimiter characters and flags.
 */
public interface ArraySorter {
   char getOpenChar();

   int getFlags();

   int compareKeys(SortEntry first, SortEntry second);

   void moveEntry(ArrayEntry from, ArrayEntry to, int count);

   char getCloseChar();
}
