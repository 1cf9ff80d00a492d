package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * Every SaveableStateRegistry call is passed unchanged to delegate. Saving, restoring and provider
 * registration behave exactly as the delegate's do.
 * Compose UI's DisposableSaveableStateRegistry: onDispose unregisters it from the saved state.
 */
public final class ForwardingRegistry implements SaveableStateRegistry {
    public final ConditionalInvoke onDispose;
    public final SaveableStateRegistry delegate;

    public ForwardingRegistry(SaveableStateRegistry delegate, ConditionalInvoke onDispose) {
        this.onDispose = onDispose;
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
