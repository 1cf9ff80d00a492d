/*
 * Runs on a background executor. It wraps the two lists in a DiffUtil.Callback that delegates to
 * the config's item callback and computes the diff there. It then posts to the main-thread
 * executor, where the generation captured at submission is compared with the differ's current one,
 * and a stale result is dropped without being latched.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * AsyncListDiffer's background diff: compares the old and new lists with the config's item
 * callback, then, on the main thread, applies the result if no later list was submitted.
 */
public final class DiffTask implements Runnable {
    public final ListDiffer differ;
    public final List oldList;
    public final List newList;
    /**
     * The differ's generation at the moment this diff was queued.
     */
    public final int generation;

    public DiffTask(ListDiffer differ, List oldList, List newList, int generation) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
    }

    @Override
    public void run() {
        // The item callback is read once per run, before diffing starts.
        DiffUtil.ItemCallback callback = differ.config.diffCallback;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                // Null items never reach the item callback: two nulls match each other, and a null
                // never matches a non-null item.
                return oldItem != null && newItem != null ? callback.areItemsTheSame(oldItem, newItem) : oldItem == null && newItem == null;
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                // Same null rule as above, applied to contents.
                return oldItem != null && newItem != null ? callback.areContentsTheSame(oldItem, newItem) : oldItem == null && newItem == null;
            }
        });
        ListDiffer.mainThreadExecutor.execute(() -> {
            if (differ.generation == generation) {
                differ.latchList(newList, result);
            }
        });
    }
}
