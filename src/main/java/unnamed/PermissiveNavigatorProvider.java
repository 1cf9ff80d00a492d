/*
 * Navigator lookup that answers any unregistered tag with one shared FallbackNavigator instead of
 * throwing; a NavGraphNavigator is registered up front.
 */
package unnamed;

import androidx.navigation.NavGraphNavigator;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

public final class PermissiveNavigatorProvider extends NavigatorProvider {

    public final FallbackNavigator permissiveNavigator = new FallbackNavigator();

    public PermissiveNavigatorProvider() {
        addNavigator(new NavGraphNavigator(this));
    }

    @Override
    public final Navigator getNavigator(String tag) {
        // Fails fast with NullPointerException on a null tag.
        tag.getClass();

        try {
            return super.getNavigator(tag);
        } catch (IllegalStateException e) {
            return permissiveNavigator;
        }

    }

}
