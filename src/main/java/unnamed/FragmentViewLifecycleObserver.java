package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * FragmentNavigator's observer of a fragment's view lifecycle (MultiFunction kind 7 makes it per
 * back stack entry, kind 1): the entry's transition is complete once the view is resumed while the
 * entry is on the back stack, or once the view is destroyed.
 */
public final class FragmentViewLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final FragmentNavigator navigator;
    public final NavBackStackEntry entry;

    public FragmentViewLifecycleObserver(int kind, FragmentNavigator navigator, NavBackStackEntry entry) {
        this.kind = kind;
        this.navigator = navigator;
        this.entry = entry;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        NavigatorState state = (NavigatorState) LibraryAccess.call(navigator, Navigator.class, "getState", new Class<?>[0]);
        if (event == Lifecycle.Event.ON_RESUME && state.getBackStack().getValue().contains(entry)) {
            state.markTransitionComplete(entry);
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            state.markTransitionComplete(entry);
        }
    }
}
