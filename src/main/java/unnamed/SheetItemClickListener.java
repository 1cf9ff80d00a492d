package unnamed;

import android.view.View;

/** A tap on a row of an action sheet: the row's action runs with the sheet, which then closes. */
public final class SheetItemClickListener implements View.OnClickListener {
    public final SheetAction action;
    public final ExpandableInfoFragment sheet;

    public SheetItemClickListener(SheetAction action, ExpandableInfoFragment sheet) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        action.action.invoke(sheet);
        sheet.dismiss();
    }
}
