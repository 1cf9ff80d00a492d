package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.core.widget.TextViewKt;
import androidx.recyclerview.widget.RecyclerView;

import io.noties.markwon.Markwon;
import kotlin.Unit;

/**
 * One checklist row. In a note card's preview (readOnly) the row only shows the item, its text
 * rendered as markdown; in the editor it can be edited, dragged and deleted, and changes go to
 * the listener.
 */
public final class SwipeViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ItemTaskBinding binding;
    public final TaskClickListener listener;
    public final boolean readOnly;
    public final Markwon markwon;
    /** While the row is dragged, its text scrolls (marquee) instead of being cut. */
    public boolean enableMarquee;
    /** While bind shows an item, its own setChecked and setText are not changes to tell. */
    public boolean showing;

    public SwipeViewHolder(Context context, ItemTaskBinding binding, TaskClickListener listener, boolean readOnly, Markwon markwon) {
        super(binding.root);
        this.context = context;
        this.binding = binding;
        this.listener = listener;
        this.readOnly = readOnly;
        this.markwon = markwon;
        int editing = readOnly ? View.GONE : View.VISIBLE;
        binding.dragHandle.setVisibility(editing);
        binding.deleteButton.setVisibility(editing);
        binding.editText.setEnabled(!readOnly);
        binding.checkBox.setClickable(!readOnly);
        binding.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        if (!readOnly) {
            // Typed text is a change of the item too; the X button removes it.
            TextViewKt.doAfterTextChanged(binding.editText, text -> {
                onTaskChanged(String.valueOf(text), binding.checkBox.isChecked());
                return Unit.INSTANCE;
            });
            binding.deleteButton.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) listener.onTaskRemoved(position);
            });
        }
    }

    public final void setEnableMarquee(boolean enable) {
        enableMarquee = enable;
        binding.textView.setSelected(enable);
    }

    public final void bind(String content, boolean isDone) {
        showing = true;
        binding.checkBox.setChecked(isDone);
        if (readOnly) {
            markwon.setMarkdown(binding.editText, content);
        } else {
            binding.editText.setText(content);
        }
        showing = false;
        showDone(isDone);
    }

    /** The item was ticked, unticked or typed into: strike its text through and tell the listener. */
    public final void onTaskChanged(String content, boolean isDone) {
        showDone(isDone);
        int position = getBindingAdapterPosition();
        if (listener != null && !showing && position != RecyclerView.NO_POSITION) {
            listener.onTaskChanged(position, content, isDone);
        }
    }

    private void showDone(boolean isDone) {
        int flags = binding.editText.getPaintFlags();
        binding.editText.setPaintFlags(isDone ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        binding.editText.setAlpha(isDone ? 0.6f : 1.0f);
    }
}
