package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * Every SaveableRegistry call is passed unchanged to delegate. Saving, restoring and provider
 * registration behave exactly as the delegate's do.
 */
public final class ForwardingRegistry implements SaveableStateRegistry {
    public final ConditionalInvoke source;
    public final SaveableStateRegistry delegate;

    public ForwardingRegistry(SaveableStateRegistry delegate, ConditionalInvoke source) {
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final boolean canBeSaved(Object value) {
        return this.delegate.canBeSaved(value);
    }

    @Override
    public final Map performSave() {
        return this.delegate.performSave();
    }

    @Override
    public final Object consumeRestored(String key) {
        return this.delegate.consumeRestored(key);
    }

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String key, Function0 ifAlreadyHaveValue) {
        return this.delegate.registerProvider(key, ifAlreadyHaveValue);
    }
}
