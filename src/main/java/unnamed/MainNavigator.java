package unnamed;

import androidx.navigation.NavGraphNavigator;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

public final class MainNavigator extends NavigatorProvider {

    public final FallbackNavigator permissiveNavigator = new FallbackNavigator();

    public MainNavigator() {
        addNavigator(new NavGraphNavigator(this));
    }

    @Override
    public final Navigator getNavigator(String tag) {
        tag.getClass();

        try {
            return super.getNavigator(tag);
        } catch (IllegalStateException e) {
            return permissiveNavigator;
        }

    }

}
