package unnamed;

/** What a note list does when a card is tapped or long-pressed. */
public interface ItemClickListener {
    void onItemClick(int position, NoteItemBinding binding);

    boolean onItemLongClick(int position, NoteItemBinding binding);
}
