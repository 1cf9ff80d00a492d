package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class RequestFactory extends ProvidableCompositionLocal {
    public final int kind;

    public RequestFactory(int kind, Function0 supplier) {
        super(supplier);
        this.kind = kind;
    }

    @Override
    public final ProvidedValue defaultProvidedValue$runtime_release(Object obj) {
        switch (this.kind) {
            case 0:
                // The third argument is true exactly when obj is null. Kind 0 adds the default
                // policy and true; other kinds pass null and false.
                ProvidedValue request = new ProvidedValue(this, obj, obj == null, SnapshotStateKt.structuralEqualityPolicy(), null, null, true);
                return request;
            default:
                return new ProvidedValue(this, obj, obj == null, null, null, null, false);
        }
    }
}
