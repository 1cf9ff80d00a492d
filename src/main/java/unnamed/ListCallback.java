package unnamed;

import androidx.lifecycle.Observer;

/**
 * NoteListFragment's callbacks: kind 0 drops the selection on a host activity event, kind 1 runs
 * once the adapter shows a new list.
 */
public final class ListCallback implements Observer<Object>, Runnable {
    public final NoteListFragment fragment;
    public final int kind;

    public ListCallback(NoteListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object event) {
        fragment.getRecyclerAdapter().clearSelection();
    }

    @Override
    public void run() {
        // The list is drawn: the enter transition may start.
        fragment.setScrollPosition(null);
        fragment.startPostponedEnterTransition();
    }
}
