/*
 * Maps each list change reported through ListUpdateCallback onto the matching RecyclerView adapter
 * notification, so the adapter animates just the rows that changed; inserts and removals pass
 * through notifyInserted and notifyRemoved.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * AdapterListUpdateCallback (kind 10, the only kind the tree makes): passes list changes on to
 * the adapter's notify methods.
 */
public final class AdapterCallback implements ListUpdateCallback {
    /**
     * Stored but not read by any method here.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public AdapterCallback(int kind, RecyclerView.Adapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    public void notifyInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    public void notifyRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onInserted(int position, int count) {
        notifyInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        notifyRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is handed on unchanged, so the adapter can do a partial rebind of the
        // changed rows.
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
