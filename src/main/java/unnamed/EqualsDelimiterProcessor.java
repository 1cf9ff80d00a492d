package unnamed;

public final class EqualsDelimiterProcessor implements ArraySorter {
   public final Rule ownerRule;

   public EqualsDelimiterProcessor(Rule ownerRule) {
      this.ownerRule = ownerRule;
   }

   @Override
   public final char getOpenChar() {
      return '=';
   }

   @Override
   public final char getCloseChar() {
      return '=';
   }

   @Override
   public final int getFlags() {
      return 2;
   }

   @Override
   public final int compareKeys(Key keyOpen, Key keyClose) {
      return keyOpen.length >= 2 && keyClose.length >= 2 ? 2 : 0;
   }

   @Override
   public final void moveEntry(Bucket openElement, Bucket closeElement, int closeLength) {
      Entry sub = new VisitorNode(this.ownerRule);

      // Moves every entry between the two delimiters into the new node.
      Entry following;
      for(Entry next = openElement.head; next != null && next != closeElement; next = following) {
         following = next.next;
         sub.visit(next);
      }

      openElement.process(sub);
   }
}
