/*
 * Binds one inflated item_note card. inflate inflates the layout and casts its root to a
 * MaterialCardView. The constructor then looks up each child view by id once, so a view holder
 * reaches them through fields instead of repeated lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.qosp.notes.R;

/** View binding for item_note: one note card of the note lists (NoteViewHolder binds it). */
public final class NoteItemBinding implements ViewBinding {
    /**
     * The layout's root. NoteListAdapter keeps the theme's card colour in its tag so it can
     * restore that colour for notes of the default colour.
     */
    public final MaterialCardView card;
    public final RecyclerView attachmentsRecycler;
    public final TextView title;
    public final AppCompatTextView content;
    public final RecyclerView tasksRecycler;
    public final TextView tasksMore;
    public final LinearLayout tagsGroup;
    public final ImageView hiddenBadge;
    public final ImageView pinnedBadge;
    public final ImageView reminderBadge;
    public final ImageView deletedBadge;
    public final ImageView archivedBadge;

    /**
     * Each field gets the view that findViewById finds under its id. A view missing from the
     * layout leaves its field null.
     */
    private NoteItemBinding(MaterialCardView card) {
        this.card = card;
        this.attachmentsRecycler = card.findViewById(R.id.recycler_attachments);
        this.title = card.findViewById(R.id.text_view_title);
        // The declared type must match the view in the layout, or this assignment throws a
        // ClassCastException.
        this.content = card.findViewById(R.id.text_view_content);
        this.tasksRecycler = card.findViewById(R.id.recycler_tasks);
        this.tasksMore = card.findViewById(R.id.text_view_tasks_more);
        this.tagsGroup = card.findViewById(R.id.layout_tags);
        this.hiddenBadge = card.findViewById(R.id.indicator_hidden);
        this.pinnedBadge = card.findViewById(R.id.indicator_pinned);
        this.reminderBadge = card.findViewById(R.id.indicator_reminder);
        this.deletedBadge = card.findViewById(R.id.indicator_deleted);
        this.archivedBadge = card.findViewById(R.id.indicator_archived);
    }

    @Override
    public View getRoot() {
        // The card is the root, so attaching or measuring the binding works on the whole item.
        return card;
    }

    public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent instead of the card, and the
        // cast then needs parent to be a MaterialCardView. NoteListAdapter passes false.
        return new NoteItemBinding((MaterialCardView) inflater.inflate(R.layout.item_note, parent, attachToParent));
    }
}
