package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Pops an entry off the back stack; invoke must receive a non-null NavBackStackEntry, since
 * getClass throws on null.
 */
public final class FlagAndNotifyAction implements Function1 {
    public final Ref.BooleanRef receivedPop;
    public final Ref.BooleanRef popped;
    public final NavController navController;
    public final boolean saveState;
    public final ArrayDeque savedState;

    public FlagAndNotifyAction(Ref.BooleanRef receivedPop, Ref.BooleanRef popped, NavController navController, boolean saveState, ArrayDeque savedState) {
        this.receivedPop = receivedPop;
        this.popped = popped;
        this.navController = navController;
        this.saveState = saveState;
        this.savedState = savedState;
    }

    @Override
    public Object invoke(Object value) {
        NavBackStackEntry entry = (NavBackStackEntry) value;
        entry.getClass();
        // Both flags are set before popEntryFromBackStack runs, so anything it triggers already sees them
        // as true.
        this.receivedPop.element = true;
        this.popped.element = true;
        LibraryAccess.call(this.navController, NavController.class, "popEntryFromBackStack", new Class[]{NavBackStackEntry.class, boolean.class, ArrayDeque.class}, entry, this.saveState, this.savedState);
        return Unit.INSTANCE;
    }
}
