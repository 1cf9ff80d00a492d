package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * The saved-state providers that the tree makes as lambdas; kind 3: a SelectableAdapter's
 * selection, saved as a long array under "STATE_SELECTED_IDS".
 */
public final class StateSaver implements StateProvider {
    /** What kind 3 saves: the selected item ids. */
    public interface SelectionSource {
        List getSelectedIds();
    }

    public final int kind;
    public final SelectionSource source;

    public StateSaver(int kind, SelectionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Bundle saveState() {
        List ids = source.getSelectedIds();
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ((Number) ids.get(i)).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putLongArray("STATE_SELECTED_IDS", array);
        return bundle;
    }
}
