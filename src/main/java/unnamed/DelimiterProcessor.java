package unnamed;

import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * Commonmark's DelimiterProcessor: the opening and closing characters, the minimum length, how
 * many delimiters a pair of runs uses, and the processing of the text between them.
 */
public interface DelimiterProcessor {
   char getOpeningCharacter();

   int getMinLength();

   int getDelimiterUse(DelimiterRun opener, DelimiterRun closer);

   void process(Text opener, Text closer, int delimiterUse);

   char getClosingCharacter();
}
