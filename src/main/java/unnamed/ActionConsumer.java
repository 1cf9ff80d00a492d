package unnamed;

/**
 * A note list's card taps (kind 6: NoteListFragment's adapter). While notes are selected a tap
 * adds or removes its note; otherwise it goes to the screen. A long press opens the note's
 * action sheet, or adds or removes its note while notes are selected.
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
        // Outside a selection a long press opens the note's action sheet (whose "Select" starts one).
        if (adapter.getSelectedNotes().isEmpty()) {
            NoteActionsSheet.show(fragment, adapter.getItem(position));
            return true;
        }
        if (!fragment.isSelectionEnabled() || !adapter.isSelectionEnabled()) {
            return false;
        }
        adapter.toggleSelection(position);
        return true;
    }
}
