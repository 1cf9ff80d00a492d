package unnamed;

public final class FlaggedHolder implements Flagging {
   public final MenuItemData source;
   /**
    * Starts false, and nothing in this class ever sets it.
    */
   public boolean flagged;

   public FlaggedHolder(MenuItemData source) {
      this.source = source;
   }
}
