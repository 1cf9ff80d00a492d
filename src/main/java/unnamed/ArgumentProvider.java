package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Reads one argument of an ExpandableInfoFragment (its lazies): index 0 the sheet's actions, 1 its
 * title, 2 whether a blank title shows "Untitled". Each is null when the arguments lack it.
 */
public final class ArgumentProvider implements Function0<Object> {
    public static final String ACTIONS = "ACTIONS";
    public static final String TITLE = "TITLE";
    public static final String UNTITLED_FALLBACK = "UNTITLED_FALLBACK";

    public final Fragment fragment;
    public final int index;

    public ArgumentProvider(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            return null;
        }
        switch (index) {
            case 0: {
                // The actions hold lambdas, so they travel in-process, in a binder; after the
                // process was restarted there are none.
                IBinder binder = arguments.getBinder(ACTIONS);
                return binder instanceof ExpandableInfoCompanion.ActionsBinder ? ((ExpandableInfoCompanion.ActionsBinder) binder).actions : null;
            }
            case 1:
                return arguments.getString(TITLE);
            default:
                return arguments.containsKey(UNTITLED_FALLBACK) ? arguments.getBoolean(UNTITLED_FALLBACK) : null;
        }
    }
}
