package unnamed;

/** A list item that shows whether it is selected. */
public interface CheckableItem {
    void setChecked(boolean isChecked);
}
