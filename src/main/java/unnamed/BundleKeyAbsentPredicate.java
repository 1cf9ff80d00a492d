/*
 * Kotlin one-argument function that returns Boolean true when the given string key is missing from
 * the stored bundle.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;

public final class BundleKeyAbsentPredicate implements Function1 {
    public final int mode;
    public final Bundle bundle;

    public BundleKeyAbsentPredicate(int mode, Bundle bundle) {
        this.mode = mode;
        this.bundle = bundle;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object object) {
        boolean containsKey;
        // Mode 0 and every other mode run the same check.
        switch(this.mode) {
            case 0: {
                String key = (String)object;
                // A null key throws NullPointerException here instead of reaching containsKey.
                key.getClass();
                containsKey = bundle.containsKey(key);
                break;
            }
            default: {
                String key = (String)object;
                key.getClass();
                containsKey = bundle.containsKey(key);
            }
        }
        return !containsKey;
    }
}
