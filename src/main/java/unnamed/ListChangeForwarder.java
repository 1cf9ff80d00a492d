package unnamed;

import java.util.List;

/** ListAdapter's ListListener: tells the adapter each time the differ's current list changes. */
public final class ListChangeForwarder {
    /** What the forwarder tells: ListAdapter.onCurrentListChanged. */
    public interface Listener {
        void onCurrentListChanged(List previousList, List currentList);
    }

    public final Listener adapter;

    public ListChangeForwarder(Listener adapter) {
        this.adapter = adapter;
    }

    public void onCurrentListChanged(List previousList, List currentList) {
        adapter.onCurrentListChanged(previousList, currentList);
    }
}
