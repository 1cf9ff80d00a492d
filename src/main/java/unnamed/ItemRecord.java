package unnamed;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

/**
 * RecyclerView's ViewInfoStore.InfoRecord: a view holder's animation infos before (pre, flag 4)
 * and after (post, flag 8) layout, pooled for reuse.
 */
public final class ItemRecord {
    public static final Pools.Pool<ItemRecord> pool = new Pools.SimplePool<>(20);

    public int flags;
    public ItemHolderInfo preInfo;
    public ItemHolderInfo postInfo;

    public static ItemRecord obtain() {
        ItemRecord record = pool.acquire();
        return record == null ? new ItemRecord() : record;
    }
}
