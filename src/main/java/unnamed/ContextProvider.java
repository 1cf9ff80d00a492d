/*
 * Supplies one fixed Context as a two-argument function that takes a Koin Scope and a
 * ParametersHolder. Kind 0 returns the context cast to Application, and any other kind returns it
 * as is.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.app.Application;
import android.content.Context;

public final class ContextProvider implements Function2 {
    public final int kind;
    public final Context context;

    public ContextProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                Context context = this.context;
                Scope scopeContext = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                // The getClass() calls only make a null scope or null parameters throw
                // NullPointerException; the values themselves are never used.
                scopeContext.getClass();
                params.getClass();
                // A kind-0 provider built with a Context that is not an Application throws
                // ClassCastException here.
                return (Application) context;
            }
            default: {
                Context context = this.context;
                Scope scopeContext = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scopeContext.getClass();
                params.getClass();
                return context;
            }
        }
    }
}
