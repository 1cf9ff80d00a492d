package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a note card (kind 3: NoteViewHolder) goes to the list's listener with the card's position. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ItemClickListener listener;
    public final NoteViewHolder holder;

    public ClickHandler(int kind, ItemClickListener listener, NoteViewHolder holder) {
        this.kind = kind;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position, holder.binding);
        }
    }
}
