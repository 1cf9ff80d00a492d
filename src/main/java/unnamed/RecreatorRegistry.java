package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * androidx.savedstate's Recreator.SavedStateProvider: remembers the classes to re-create after the
 * owner is recreated and saves their names under "classes_to_restore".
 */
public final class RecreatorRegistry implements StateProvider {
    public static final String COMPONENT_KEY = "androidx.savedstate.Restarter";
    public static final String CLASSES_KEY = "classes_to_restore";

    public final LinkedHashSet<String> classNames = new LinkedHashSet<>();

    public RecreatorRegistry(TaggedHolder registry) {
        registry.registerProvider(COMPONENT_KEY, this);
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(CLASSES_KEY, new ArrayList<>(classNames));
        return bundle;
    }
}
