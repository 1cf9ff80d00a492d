package unnamed;

public final class SingletonProvider extends Provider {
    public Object instance;

    public SingletonProvider(Definition definition) {
        super(definition);
    }

    @Override
    public final Object createInstance(Scope scope) throws ProviderException {
        Object obj = this.instance;
        // With nothing cached, creation goes to the base provider. Otherwise the cached instance
        // is returned.
        if (obj == null) {
            return super.createInstance(scope);
        }
        if (obj != null) {
            return obj;
        }
        Checks.failState("Single instance created couldn't return value");
        return null;
    }

    @Override
    public final Object getInstance(Scope scope) throws ProviderException {
        // Creation happens under the lock, so concurrent first calls produce one instance. A null
        // result fails the state check.
        synchronized (this) {
            if (this.instance == null) {
                this.instance = createInstance(scope);
            }
        }
        Object obj = this.instance;
        if (obj != null) {
            return obj;
        }
        Checks.failState("Single instance created couldn't return value");
        return null;
    }
}
