package unnamed;

import java.util.Map;

/**
 * Every SaveableRegistry call is passed unchanged to delegate. Saving, restoring and provider
 * registration behave exactly as the delegate's do.
 */
public final class ForwardingRegistry implements SaveableRegistry {
    public final ConditionalInvoke source;
    public final SaveableRegistryImpl delegate;

    public ForwardingRegistry(SaveableRegistryImpl delegate, ConditionalInvoke source) {
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final boolean canSave(Object value) {
        return this.delegate.canSave(value);
    }

    @Override
    public final Map saveState() {
        return this.delegate.saveState();
    }

    @Override
    public final Object takeRestored(String key) {
        return this.delegate.takeRestored(key);
    }

    @Override
    public final Sink addProvider(String key, ValueProvider ifAlreadyHaveValue) {
        return this.delegate.addProvider(key, ifAlreadyHaveValue);
    }
}
