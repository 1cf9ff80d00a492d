/*
 * Listens to item selection in a ListPopupWindow. Any real selection, meaning a position other
 * than -1, makes the drop-down list show its selection highlight again. Clearing the selection
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popup;

    public SpinnerSelectionListener(ListPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (position != -1) {
            DropDownListView list = popup.dropDownList;
            // The drop-down list may not exist yet, so a null list is skipped.
            if (list != null) {
                list.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
