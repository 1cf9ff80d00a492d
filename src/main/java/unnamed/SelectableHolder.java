package unnamed;

/** A view holder of a SelectableAdapter: shows whether its item is selected. */
public interface SelectableHolder {
    void bindSelection(boolean selected);
}
