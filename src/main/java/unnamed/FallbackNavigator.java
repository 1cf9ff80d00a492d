package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

/**
 * The permissive navigator that PermissiveNavigatorProvider hands out for any navigator name it doesn't know
 * (Navigation's NavDeepLinkBuilder.PermissiveNavigatorProvider): it can create destinations, so a
 * graph can be inflated only to be read, but it can't navigate.
 */
public final class FallbackNavigator extends Navigator<NavDestination> {
    @Override
    public NavDestination createDestination() {
        return new NavDestination("permissive");
    }

    @Override
    public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        throw new IllegalStateException("navigate is not supported");
    }

    @Override
    public boolean popBackStack() {
        throw new IllegalStateException("popBackStack is not supported");
    }
}
