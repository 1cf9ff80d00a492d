package unnamed;

import android.view.View;

/** The selection toolbar's navigation (close) button (kind 0: NoteListFragment): drops the selection. */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final NoteListFragment fragment;

    public NavigationClickListener(int kind, NoteListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getRecyclerAdapter().clearSelection();
    }
}
