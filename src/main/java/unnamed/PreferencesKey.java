package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * DataStore's Preferences.Key: a preference key, equal to any key of the same name.
 */
public final class PreferencesKey {
    public final String name;

    public PreferencesKey(String name) {
        name.getClass();
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PreferencesKey) && Intrinsics.areEqual(this.name, ((PreferencesKey) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
