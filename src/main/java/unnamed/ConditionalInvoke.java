package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The onDispose of Compose UI's DisposableSaveableStateRegistry (ForwardingRegistry): unregisters
 * its provider from the saved state registry if it was registered.
 * Runs a single optional action; the result is always Unit.INSTANCE.
 */
public final class ConditionalInvoke extends Lambda implements Function0 {
    public final boolean shouldUnregister;
    public final TaggedHolder registry;
    public final String key;

    public ConditionalInvoke(boolean shouldUnregister, TaggedHolder registry, String key) {
        super(0);
        this.shouldUnregister = shouldUnregister;
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // The provider under the key is unregistered only when the flag was set at construction.
        if (this.shouldUnregister) {
            this.registry.unregisterProvider(this.key);
        }
        return Unit.INSTANCE;
    }
}
