package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The list behind SelectableAdapter (androidx's AsyncListDiffer, whose state SelectableAdapter
 * reads and writes): the submitted list and its read-only view, the generation of the latest
 * submission, the update callback and the listeners told of each new list.
 */
public final class ListDiffer {
    /** Diff results are applied on the main thread. */
    public static final Executor mainThreadExecutor = new Executor() {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public final AdapterCallback updateCallback;
    public final DiffConfig config;
    public final List<ListChangeForwarder> listeners = new CopyOnWriteArrayList<>();
    public List sourceList;
    public List readOnlyList = Collections.EMPTY_LIST;
    public int generation;

    public ListDiffer(AdapterCallback updateCallback, DiffConfig config) {
        this.updateCallback = updateCallback;
        this.config = config;
    }

    /** Makes newList the current list and reports the changes that diffResult found. */
    public void latchList(List newList, DiffUtil.DiffResult diffResult) {
        List previous = readOnlyList;
        sourceList = newList;
        readOnlyList = Collections.unmodifiableList(newList);
        diffResult.dispatchUpdatesTo(updateCallback);
        notifyListChanged(previous);
    }

    public void notifyListChanged(List previousList) {
        for (ListChangeForwarder listener : listeners) {
            listener.onCurrentListChanged(previousList, readOnlyList);
        }
    }
}
