/*
 * Keeps one instance per Koin bean definition. get builds it at most once under a lock on this,
 * create returns the cached value or builds a new one, and drop runs the onClose callback and then
 * forgets it. After a drop, the next get builds a fresh instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ResolutionContext;
import org.koin.core.scope.Scope;

public final class SingletonProvider extends InstanceFactory {
    public Object instance;

    public SingletonProvider(BeanDefinition definition) {
        super(definition);
    }

    @Override
    public final Object create(ResolutionContext scope) {
        Object obj = this.instance;
        if (obj == null) {
            // With no cached instance, the definition's factory runs through
            // InstanceFactory.create. The result is not stored here; get does the storing.
            return super.create(scope);
        }
        if (obj != null) {
            return obj;
        }
        Intrinsics.throwIllegalState("Single instance created couldn't return value");
        return null;
    }

    @Override
    public final Object get(ResolutionContext scope) {
        // The check and the creation happen together under the lock, so concurrent first calls
        // build only one instance.
        synchronized (this) {
            if (this.instance == null) {
                this.instance = create(scope);
            }
        }
        Object obj = this.instance;
        // A factory that returns null makes get throw IllegalStateException with this message.
        if (obj != null) {
            return obj;
        }
        Intrinsics.throwIllegalState("Single instance created couldn't return value");
        return null;
    }

    @Override
    public final boolean isCreated(ResolutionContext context) {
        return this.instance != null;
    }

    // The definition's onClose callback sees the instance before it is let go.
    @Override
    public final void drop(Scope scope) {
        Function1 onClose = getBeanDefinition().getCallbacks().getOnClose();
        if (onClose != null) {
            // onClose receives the current value, which may be null if nothing was built yet.
            onClose.invoke(this.instance);
        }
        this.instance = null;
    }

    @Override
    public final void dropAll() {
        // A singleton holds just one instance, so dropping everything is a single drop without a
        // scope.
        drop(null);
    }
}
