package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A tap on a row of an action sheet: the row's action runs with the sheet, which then closes (once
 * the dialog that the action opened on it closes).
 */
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
        FragmentManager children = sheet.getChildFragmentManager();
        children.executePendingTransactions();
        if (children.getFragments().isEmpty()) {
            sheet.dismiss();
            return;
        }
        // The action opened a dialog on the sheet (a rename): closing the sheet now would close
        // that dialog too, so the sheet hides behind it and closes with it.
        sheet.requireDialog().hide();
        children.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
                // Only a dialog closed by the user: one destroyed with its activity is kept.
                if (fragment.isRemoving()) {
                    sheet.dismissAllowingStateLoss();
                }
            }
        }, false);
    }
}
