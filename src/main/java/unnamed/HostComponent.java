package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.savedstate.SavedStateRegistry;

/**
 * A fragment as SelectableAdapter attaches to it: [lifecycle] is the live data of its view's
 * lifecycle owner, and [savedStateOwner]'s registry (TaggedHolder kind 17) keeps the adapters'
 * state. That registry is saved and restored inside the fragment's own saved state.
 */
public abstract class HostComponent extends Fragment {
    /** The key under which the fragment's registry holds this one's state. */
    public static final String REGISTRY_KEY = "unnamed.HostComponent.registry";

    public final LiveData<LifecycleOwner> lifecycle;
    public final SavedStateOwner savedStateOwner = new SavedStateOwner();

    /** The holder of the registry that SelectableAdapter reads. */
    public static final class SavedStateOwner {
        public final SavedStateStore store = new SavedStateStore();
        public final TaggedHolder registry = new TaggedHolder(store);
    }

    public HostComponent(int contentLayoutId) {
        super(contentLayoutId);
        this.lifecycle = getViewLifecycleOwnerLiveData();
        // Once the fragment's registry is restored (on create), this registry takes its state from it
        // and is saved with it from then on.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_CREATE) {
                    return;
                }
                SavedStateRegistry outer = getSavedStateRegistry();
                SavedStateStore store = savedStateOwner.store;
                store.performRestore(outer.consumeRestoredStateForKey(REGISTRY_KEY));
                outer.registerSavedStateProvider(REGISTRY_KEY, () -> {
                    Bundle bundle = new Bundle();
                    store.performSave(bundle);
                    return bundle;
                });
                source.getLifecycle().removeObserver(this);
            }
        });
    }
}
