package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public final class EqualsDelimiterProcessor implements DelimiterProcessor {
   public final ColorSpec ownerRule;

   public EqualsDelimiterProcessor(ColorSpec ownerRule) {
      this.ownerRule = ownerRule;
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
   public final int getDelimiterUse(DelimiterRun keyOpen, DelimiterRun keyClose) {
      return keyOpen.length() >= 2 && keyClose.length() >= 2 ? 2 : 0;
   }

   @Override
   public final void process(Text openElement, Text closeElement, int closeLength) {
      Node sub = new VisitorNode(this.ownerRule);

      // Moves every entry between the two delimiters into the new node.
      Node following;
      for(Node next = openElement.getNext(); next != null && next != closeElement; next = following) {
         following = next.getNext();
         sub.appendChild(next);
      }

      openElement.insertAfter(sub);
   }
}
