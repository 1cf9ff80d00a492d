package unnamed;

/**
 * A drop-down popup as its selection listener sees it (AppCompat's ListPopupWindow): the list it
 * shows, which exists only once the popup has been built.
 */
public class ListPopupWindow {
    public DropDownListView dropDownList;
}
