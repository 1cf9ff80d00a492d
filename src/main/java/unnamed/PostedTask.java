package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observers of a fragment view's lifecycle (MultiFunction kinds 6 and 23 add them to each new
 * view) that drop what the view held once it is destroyed: kind 0 a ViewBindingDelegate's binding,
 * kind 2 a SelectableAdapter's RecyclerView.
 */
public final class PostedTask implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (kind == 0) {
            ((ViewBindingDelegate) target).binding = null;
        } else {
            ((SelectableAdapter) target).recyclerView = null;
        }
    }
}
