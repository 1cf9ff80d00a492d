package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public final class FlaggedHolder implements Flagging {
   public final MenuItemImpl source;
   /**
    * Starts false, and nothing in this class ever sets it.
    */
   public boolean flagged;

   public FlaggedHolder(MenuItemImpl source) {
      this.source = source;
   }
}
