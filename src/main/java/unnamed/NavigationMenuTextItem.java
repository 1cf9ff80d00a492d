/*
 * Holds one menu item together with a mutable needsEmptyIcon flag.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public final class NavigationMenuTextItem implements NavigationMenuItem {
   public final MenuItemImpl menuItem;
   public boolean needsEmptyIcon;

   public NavigationMenuTextItem(MenuItemImpl menuItem) {
      this.menuItem = menuItem;
   }
}
