package unnamed;

import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * Groups key comparison, moving entries, two delimiter characters and flags.
 */
public interface ArraySorter {
   char getOpenChar();

   int getFlags();

   int compareKeys(DelimiterRun first, DelimiterRun second);

   void moveEntry(Text from, Text to, int count);

   char getCloseChar();
}
