package unnamed;

/**
 * A note list's card taps (kind 6: NoteListFragment's adapter). While notes are selected a tap
 * adds or removes its note; otherwise it goes to the screen. A long press starts a selection.
 */
public final class ActionConsumer implements ItemClickListener {
    public final int kind;
    public final NoteListFragment fragment;

    public ActionConsumer(int kind, NoteListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, NoteItemBinding binding) {
        NoteListAdapter adapter = fragment.getRecyclerAdapter();
        if (!adapter.getSelectedNotes().isEmpty()) {
            adapter.toggleSelection(position);
        } else {
            fragment.onItemClick(position, binding);
        }
    }

    @Override
    public boolean onItemLongClick(int position, NoteItemBinding binding) {
        NoteListAdapter adapter = fragment.getRecyclerAdapter();
        if (!fragment.isSelectionEnabled() || !adapter.isSelectionEnabled()) {
            return false;
        }
        adapter.toggleSelection(position);
        return true;
    }
}
