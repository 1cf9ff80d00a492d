package unnamed;

/**
 * An entry of the navigation drawer's menu list (Material's NavigationMenuPresenter.NavigationMenuItem):
 * a marker type shared by text items, separators and headers.
 */
public interface NavigationMenuItem {
}
