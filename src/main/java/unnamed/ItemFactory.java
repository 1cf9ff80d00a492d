package unnamed;

/**
 * Every instance is equal to every other and hashes alike, so all factories count as one.
 */
public final class ItemFactory implements ElementFactory {
   @Override
   public final Element create(ElementSource source, Info info) {
      return new ItemElement(source, info);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ItemFactory;
   }

   @Override
   public final int hashCode() {
      return ItemFactory.class.hashCode();
   }
}
