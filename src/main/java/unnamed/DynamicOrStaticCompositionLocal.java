package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * Compose runtime's providable composition locals, merged and told apart by kind: kind 0 is a
 * DynamicProvidableCompositionLocal (compositionLocalOf), any other a
 * StaticProvidableCompositionLocal (staticCompositionLocalOf).
 */
public final class DynamicOrStaticCompositionLocal extends ProvidableCompositionLocal {
    public final int kind;

    public DynamicOrStaticCompositionLocal(int kind, Function0 defaultFactory) {
        super(defaultFactory);
        this.kind = kind;
    }

    @Override
    public final ProvidedValue defaultProvidedValue$runtime_release(Object value) {
        switch (this.kind) {
            case 0:
                // The third argument is true exactly when value is null. Kind 0 adds the default
                // policy and true; other kinds pass null and false.
                return new ProvidedValue(this, value, value == null, SnapshotStateKt.structuralEqualityPolicy(), null, null, true);
            default:
                return new ProvidedValue(this, value, value == null, null, null, null, false);
        }
    }
}
