package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A fragment's view binding, made from its view on first use and dropped when that view is
 * destroyed (MultiFunction kind 23 adds a PostedTask to each view lifecycle).
 */
public final class ViewBindingDelegate implements ReadOnlyProperty<Fragment, ViewBinding> {
    public final Function1<View, ViewBinding> factory;
    public ViewBinding binding;

    public ViewBindingDelegate(Fragment fragment, Function1<View, ViewBinding> factory) {
        this.factory = factory;
        MultiFunction onNewView = new MultiFunction(23, this);
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, onNewView::invoke);
    }

    @Override
    public ViewBinding getValue(Fragment thisRef, KProperty<?> property) {
        if (binding == null) {
            binding = factory.invoke(thisRef.requireView());
        }
        return binding;
    }
}
