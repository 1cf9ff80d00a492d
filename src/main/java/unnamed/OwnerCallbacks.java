package unnamed;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.RememberedCoroutineScope;

/**
 * Compose runtime's RememberObserver for rememberCoroutineScope's scope: leaving the composition,
 * or never entering it, cancels the scope.
 */
public final class OwnerCallbacks implements RememberObserver {
    public final RememberedCoroutineScope coroutineScope;

    public OwnerCallbacks(RememberedCoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onForgotten() {
        this.coroutineScope.cancelIfCreated();
    }

    @Override
    public final void onAbandoned() {
        this.coroutineScope.cancelIfCreated();
    }
}
