/*
 * Forwards a long press on a note card to the list's listener, with the holder's current adapter
 * position and binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A long press on a note card (kind 1: NoteViewHolder) goes to the list's listener. */
public final class LongClickHandler implements View.OnLongClickListener {
    public final ItemClickListener listener;
    public final NoteViewHolder holder;
    public final int kind;

    public LongClickHandler(ItemClickListener listener, NoteViewHolder holder, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // NO_POSITION means the holder is not bound to an adapter item. The press is then left
        // unconsumed, and the listener is not called.
        int position = holder.getBindingAdapterPosition();
        return position != RecyclerView.NO_POSITION && listener.onItemLongClick(position, holder.binding);
    }
}
