/*
 * Turns text between double '=' delimiters into a HighlightNode carrying colorSpec. The commonmark
 * parser pairs an opener with a closer, then asks getDelimiterUse how many characters to consume.
 */
package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public final class EqualsDelimiterProcessor implements DelimiterProcessor {
   public final ColorSpec colorSpec;

   public EqualsDelimiterProcessor(ColorSpec colorSpec) {
      this.colorSpec = colorSpec;
   }

   @Override
   public final char getOpeningCharacter() {
      return '=';
   }

   @Override
   public final char getClosingCharacter() {
      return '=';
   }

   @Override
   public final int getMinLength() {
      return 2;
   }

   @Override
   public final int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
      // Example: opener "===" with closer "==" uses 2. A run of one on either side uses 0, so that
      // pair is not a highlight.
      return opener.length() >= 2 && closer.length() >= 2 ? 2 : 0;
   }

   @Override
   public final void process(Text opener, Text closer, int delimiterUse) {
      Node highlight = new HighlightNode(this.colorSpec);

      // Moves every entry between the two delimiters into the new node.
      Node following;
      for(Node next = opener.getNext(); next != null && next != closer; next = following) {
         following = next.getNext();
         highlight.appendChild(next);
      }

      // The highlight takes the moved nodes' place, right after the opener.
      opener.insertAfter(highlight);
   }
}
