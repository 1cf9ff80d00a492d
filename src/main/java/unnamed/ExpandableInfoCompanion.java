package unnamed;

import android.os.Binder;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.Set;

/** ExpandableInfoFragment.Companion: opens an action sheet. */
public final class ExpandableInfoCompanion {

    /** The actions of a sheet, passed by reference in its arguments. */
    public static final class ActionsBinder extends Binder {
        public final Set<SheetAction> actions;

        public ActionsBinder(Set<SheetAction> actions) {
            this.actions = actions;
        }
    }

    /**
     * Shows a sheet titled title with one row per action, in the set's order. With
     * untitledFallback a blank title shows "Untitled" (a note's sheet).
     */
    public ExpandableInfoFragment show(FragmentManager manager, String title, boolean untitledFallback, Set<SheetAction> actions) {
        Bundle arguments = new Bundle();
        arguments.putBinder(ArgumentProvider.ACTIONS, new ActionsBinder(actions));
        arguments.putString(ArgumentProvider.TITLE, title);
        arguments.putBoolean(ArgumentProvider.UNTITLED_FALLBACK, untitledFallback);
        ExpandableInfoFragment sheet = new ExpandableInfoFragment();
        sheet.setArguments(arguments);
        sheet.show(manager, null);
        return sheet;
    }
}
