/*
 * Labels the last preview of a card's attachment list with the number of attachments that are not
 * shown. run reads whatever children the RecyclerView has at that moment, so it only has an effect
 * once the list has laid out its previews.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Once a card's attachment previews are drawn (kind 3), the last one says how many more
 * attachments the note has ("+2").
 */
public final class AttachmentsOverflowRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final NoteItemBinding binding;
    public final int overflow;
    public final int kind;

    public AttachmentsOverflowRunnable(RecyclerView recyclerView, NoteItemBinding binding, int overflow, int kind) {
        this.recyclerView = recyclerView;
        this.binding = binding;
        this.overflow = overflow;
        this.kind = kind;
    }

    @Override
    public void run() {
        int count = recyclerView.getChildCount();
        // With no children yet there is nothing to label.
        if (count == 0) {
            return;
        }
        RecyclerView.ViewHolder last = recyclerView.getChildViewHolder(recyclerView.getChildAt(count - 1));
        if (last instanceof AttachmentsAdapter.PreviewHolder) {
            AttachmentsAdapter.PreviewHolder holder = (AttachmentsAdapter.PreviewHolder) last;
            // An overflow of 2 gives the text "+2".
            holder.getOverflow().setText("+" + overflow);
            holder.getOverflow().setVisibility(View.VISIBLE);
        }
    }
}
