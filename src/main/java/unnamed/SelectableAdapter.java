/*
 * Keeps a RecyclerView list of items together with a selection of item ids that survives list
 * changes and saved state. Lists go through submitList into a ListDiffer, which diffs on a shared
 * two-thread pool and reports to its listeners, including a ListChangeForwarder built on this
 * adapter. attach must run before any observer registers on the adapter: it turns on stable ids,
 * sets attached, restores saved ids and installs the notifier. Until then, the methods that change
 * or read the selection return early. Each change rebinds any visible holder, replaces the
 * saved-state provider and hands the live id list to selectionNotifier.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SelectableAdapter extends RecyclerView.Adapter implements ListChangeForwarder.Listener, StateSaver.SelectionSource {
    /**
     * Set only by onAttachedToRecyclerView after attach. updateHolder needs it to find visible
     * holders and does nothing while it is null.
     */
    public RecyclerView recyclerView;
    /**
     * True once attach succeeds; until then, selection changes and holder binding are ignored.
     */
    public boolean attached;
    /**
     * Saved-state registry taken from the host in attach; while it is null, nothing is saved or
     * restored.
     */
    public TaggedHolder savedState;
    public final ListDiffer differ;
    /**
     * Selected ids as Long values, in selection order; the selection methods check contains before
     * adding, so they never add an id twice.
     */
    public final ArrayList selectedIds;
    public Function1 selectionHandler;
    /**
     * Called with the live selectedIds list after every selection change; attach replaces the
     * default set here.
     */
    public Function1 selectionNotifier;

    public SelectableAdapter(DiffUtil.ItemCallback diffCallback) {
        ListChangeForwarder forwarder = new ListChangeForwarder(this);
        AdapterCallback updateCallback = new AdapterCallback(10, this);
        ExecutorService executor;
        // the diffing pool is created once and shared
        synchronized (DiffExecutors.lock) {
            executor = DiffExecutors.diffExecutor;
            if (executor == null) {
                // The first adapter created makes the two-thread pool, and later adapters reuse it
                // under the same lock.
                executor = Executors.newFixedThreadPool(2);
                DiffExecutors.diffExecutor = executor;
            }
        }
        DiffConfig config = new DiffConfig(executor, diffCallback);
        differ = new ListDiffer(updateCallback, config);
        differ.listeners.add(forwarder);
        ArrayList ids = new ArrayList();
        this.selectedIds = ids;
        this.selectionHandler = new MultiFunction2(5);
        this.selectionNotifier = new MultiFunction2(6);
    }

    public final void attach(HostComponent host, Function1 selectionNotifier) {
        host.lifecycle.observe(host, new ObserverWrapper(new MultiFunction(6, this), 0));
        this.savedState = (TaggedHolder) host.savedStateOwner.registry;
        this.selectionNotifier = selectionNotifier;
        // Stable ids can only be switched on before observers register; with observers already
        // present, the call ends in StateChecks.fail instead.
        if (!hasObservers()) {
            setHasStableIds(true);
            this.attached = true;
            TaggedHolder savedState = this.savedState;
            if (savedState != null) {
                long[] savedIds = null;
                // Restored ids replace the whole current selection; nothing changes when no bundle
                // or no long array was saved.
                BaseBundle savedBundle = savedState.consumeState("STATE_SELECTED_IDS");
                if (savedBundle != null) {
                    savedIds = savedBundle.getLongArray("STATE_SELECTED_IDS");
                }
                if (savedIds != null) {
                    List restoredIds = ArraysKt.asList(savedIds);
                    ArrayList ids = this.selectedIds;
                    ids.clear();
                    ids.addAll(restoredIds);
                    TaggedHolder registry = this.savedState;
                    if (registry != null) {
                        registry.unregisterProvider("STATE_SELECTED_IDS");
                    }
                    TaggedHolder registryToSave = this.savedState;
                    if (registryToSave != null) {
                        registryToSave.registerProvider("STATE_SELECTED_IDS", new StateSaver(3, this));
                    }
                    notifySelectionChanged();
                }
            }
            return;
        }
        StateChecks.fail("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
    }

    public final void clearSelection() {
        if (!this.attached) {
            return;
        }
        ArrayList ids = this.selectedIds;
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            long id = ((Number) it.next()).longValue();
            // The id is removed before updateHolder, which reads selectedIds, so the holder
            // rebinds as unselected.
            it.remove();
            updateHolder(id, null);
        }
        // Notifies even when the selection was already empty.
        notifySelectionChanged();
    }

    /** ListAdapter's hook: runs each time the current list changes. Ids no longer listed leave the selection. */
    @Override
    public void onCurrentListChanged(List previousList, List currentList) {
        HashSet listed = new HashSet();
        for (int i = 0; i < currentList.size(); i++) {
            listed.add(getItemId(i));
        }
        // removeIf reports true only when an id was dropped, so listeners hear only real changes.
        // Example: selected [3, 7] with listed ids {3, 5} drops 7, and then notify runs.
        if (this.selectedIds.removeIf(id -> !listed.contains(id))) {
            notifySelectionChanged();
        }
    }

    /** The selected ids, for the saved state (StateSaver kind 3). */
    @Override
    public List getSelectedIds() {
        return this.selectedIds;
    }

    public final Object getItem(int i) {
        return this.differ.readOnlyList.get(i);
    }

    /**
     * Returns items in selection order, each found by a linear scan of item ids, so the cost is
     * selected × items. Example: selected [9, 2] with item ids [2, 5, 9] gives the items at
     * positions 2, then 0. Ids no longer listed are skipped.
     */
    public final List getSelectedItems() {
        ListDiffer differ = this.differ;
        if (!differ.readOnlyList.isEmpty() && this.attached) {
            ArrayList selectedItems = new ArrayList();
            ArrayList ids = this.selectedIds;
            int size = ids.size();
            int i = 0;
            while (i < size) {
                Object selectedId = ids.get(i);
                i++;
                long id = ((Number) selectedId).longValue();
                int itemCount = getItemCount();
                // position of the item carrying this id, if it is still listed
                Integer position = null;
                for (int index = 0; index < itemCount; index++) {
                    if (getItemId(index) == id) {
                        position = index;
                        break;
                    }
                }
                if (position != null) {
                    int listPosition = position;
                    List items = differ.readOnlyList;
                    if (listPosition >= 0 && listPosition < items.size()) {
                        selectedItems.add(items.get(listPosition));
                    }
                }
            }
            return selectedItems;
        }
        // An empty list, or an adapter that is not attached, gives the shared EmptyItems.INSTANCE.
        return EmptyItems.INSTANCE;
    }

    @Override
    public abstract long getItemId(int i);

    @Override
    public final int getItemCount() {
        return this.differ.readOnlyList.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // attach must run before the adapter is set on a RecyclerView; otherwise the view is never
        // stored, and selection updates made outside binding cannot reach holders.
        if (this.attached) {
            this.recyclerView = recyclerView;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (this.attached) {
            // Binds only the selection state; a holder that scrolls in later gets its state here.
            updateHolder(getItemId(i), viewHolder);
        }
    }

    public final void selectAll() {
        if (!this.attached) {
            return;
        }
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            long itemId = getItemId(i);
            Long boxedId = new Long(itemId);
            ArrayList ids = this.selectedIds;
            // Ids already selected are left alone, so repeated selectAll calls add nothing.
            if (!ids.contains(boxedId)) {
                ids.add(Long.valueOf(itemId));
                updateHolder(itemId, null);
            }
        }
        notifySelectionChanged();
    }

    /**
     * When both lists are non-null and different, the diff runs on the background executor through
     * a DiffTask that carries this call's generation.
     */
    public void submitList(List list) {
        ListDiffer differ = this.differ;
        AdapterCallback updateCallback = differ.updateCallback;
        // The generation rises on every call, even one that returns early below, so a diff started
        // earlier always carries a smaller number.
        int generation = ++differ.generation;
        List previousList = differ.sourceList;
        if (list == previousList) {
            return;
        }
        List previousReadOnly = differ.readOnlyList;
        if (list == null) {
            // previousList is non-null here, because null == null already returned above; every
            // old row is reported removed.
            int size = previousList.size();
            differ.sourceList = null;
            differ.readOnlyList = Collections.EMPTY_LIST;
            updateCallback.notifyRemoved(0, size);
            differ.notifyListChanged(previousReadOnly);
            return;
        }
        if (previousList == null) {
            // The first list needs no diff, so every row is reported inserted.
            differ.sourceList = list;
            differ.readOnlyList = Collections.unmodifiableList(list);
            updateCallback.notifyInserted(0, list.size());
            differ.notifyListChanged(previousReadOnly);
            return;
        }
        ((Executor) differ.config.backgroundExecutor).execute(new DiffTask(differ, previousList, list, generation));
    }

    public final void toggleSelection(long id) {
        if (!this.attached) {
            return;
        }
        Long boxedId = new Long(id);
        ArrayList ids = this.selectedIds;
        if (ids.contains(boxedId)) {
            // Passing a Long selects remove(Object), so the id value is removed rather than the
            // element at that index.
            ids.remove(Long.valueOf(id));
        } else {
            ids.add(Long.valueOf(id));
        }
        // Rebinds after the list changes so the holder shows the new state.
        updateHolder(id, null);
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        // Each change swaps the provider under STATE_SELECTED_IDS: the old one is removed before a
        // new StateSaver is added.
        TaggedHolder registry = this.savedState;
        if (registry != null) {
            registry.unregisterProvider("STATE_SELECTED_IDS");
        }
        TaggedHolder registryToSave = this.savedState;
        if (registryToSave != null) {
            registryToSave.registerProvider("STATE_SELECTED_IDS", new StateSaver(3, this));
        }
        Function1 notifier = this.selectionNotifier;
        ArrayList ids = this.selectedIds;
        // The notifier receives the live list, not a copy, so later selection changes show through
        // it.
        notifier.invoke(ids);
    }

    public final void updateHolder(long id, ViewHolder viewHolder) {
        if (viewHolder == null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                return;
            }
            // Lookup by item id relies on the stable ids turned on in attach. Items off screen
            // have no holder and get their state in onBindViewHolder.
            viewHolder = recyclerView.findViewHolderForItemId(id);
            if (viewHolder == null) {
                return;
            }
        }
        // Holders that do not implement SelectableHolder are left as they are.
        if (viewHolder instanceof SelectableHolder) {
            ((SelectableHolder) viewHolder).bindSelection(this.selectedIds.contains(Long.valueOf(id)));
        }
    }
}
