package unnamed;

import android.content.Context;

/**
 * The list inside a drop-down popup (AppCompat's DropDownListView): it can hide its selection
 * highlight while the user moves through it by touch.
 */
public class DropDownListView extends android.widget.ListView {
    public boolean listSelectionHidden;

    public DropDownListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
