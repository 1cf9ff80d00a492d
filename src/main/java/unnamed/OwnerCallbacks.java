package unnamed;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.RememberedCoroutineScope;

public final class OwnerCallbacks implements RememberObserver {
    public final RememberedCoroutineScope owner;

    public OwnerCallbacks(RememberedCoroutineScope owner) {
        this.owner = owner;
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onForgotten() {
        this.owner.cancelIfCreated();
    }

    @Override
    public final void onAbandoned() {
        this.owner.cancelIfCreated();
    }
}
