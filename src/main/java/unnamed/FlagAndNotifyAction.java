package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Runs the whole update with a dispatcher; invoke must receive a non-null NavBackStackEntry, since
 * getClass throws on null.
 */
public final class FlagAndNotifyAction implements Function1 {
    public final Ref.BooleanRef resultA;
    public final Ref.BooleanRef resultB;
    public final NavController updater;
    public final boolean flag;
    public final ArrayDeque callback;

    public FlagAndNotifyAction(Ref.BooleanRef resultA, Ref.BooleanRef resultB, NavController updater, boolean flag, ArrayDeque callback) {
        this.resultA = resultA;
        this.resultB = resultB;
        this.updater = updater;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        NavBackStackEntry dispatcher = (NavBackStackEntry) value;
        dispatcher.getClass();
        // Both holders are set before applyUpdate runs, so anything it triggers already sees them
        // as true.
        this.resultA.element = true;
        this.resultB.element = true;
        LibraryAccess.call(this.updater, NavController.class, "popEntryFromBackStack", new Class[]{NavBackStackEntry.class, boolean.class, ArrayDeque.class}, dispatcher, this.flag, this.callback);
        return Unit.INSTANCE;
    }
}
