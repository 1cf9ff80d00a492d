package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteColor
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.FontSize
import org.qosp.notes.preferences.PreviewMode

/**
 * The cards of a note list (NoteViewHolder), with the selection of notes by id. [listener] runs
 * each time a submitted list is shown.
 */
class NoteListAdapter(
    @JvmField val itemListener: ItemClickListener?,
    @JvmField val markwon: Markwon,
) : ListAdapter<Note, NoteViewHolder>(DIFF) {
    @JvmField var listener: Runnable? = null
    @JvmField var selectionObserver: ((List<Note>) -> Unit)? = null
    /** Whether a long press may start a selection. */
    var isSelectionEnabled = true
        private set
    /** The stored font size of the cards' text. */
    private var fontSize = AppPreferences.DEFAULT.fontSize
    /** Whether the cards render their markdown or show the note as written (PLAIN). */
    private var previewMode = AppPreferences.DEFAULT.previewMode
    private val selectedIds = linkedSetOf<Long>()
    private val tasksPool = RecyclerView.RecycledViewPool()
    private val attachmentsPool = RecyclerView.RecycledViewPool()

    init {
        setHasStableIds(true)
    }

    fun setSelectionEnabled(enabled: Boolean) {
        isSelectionEnabled = enabled
    }

    /** Shows the cards in [fontSize] and [previewMode] from now on. */
    fun setDisplay(fontSize: FontSize, previewMode: PreviewMode) {
        if (fontSize == this.fontSize && previewMode == this.previewMode) return
        this.fontSize = fontSize
        this.previewMode = previewMode
        notifyItemRangeChanged(0, itemCount)
    }

    public override fun getItem(position: Int): Note = super.getItem(position)

    override fun getItemId(position: Int) = getItem(position).id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val binding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The theme's card colour, for notes of the default colour.
        binding.card.tag = binding.card.cardBackgroundColor
        return NoteViewHolder(binding, itemListener, parent.context, false, markwon, tasksPool, attachmentsPool)
            .also { it.tasksAdapter.textSize = fontSize.sp }
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = getItem(position)
        holder.bindTitle(note)
        holder.bindContent(if (previewMode == PreviewMode.PLAIN) note.copy(isMarkdownEnabled = false) else note)
        holder.binding.title.textSize = fontSize.sp
        holder.binding.content.textSize = fontSize.sp
        holder.bindTaskList(note, true)
        holder.bindAttachments(note)
        holder.bindBadges(note, note.reminders.isNotEmpty())
        holder.bindTags(note.tags)
        val card = holder.binding.card
        card.setCardBackgroundColor(COLORS[note.color]?.let { ColorStateList.valueOf(it) } ?: card.tag as ColorStateList)
        holder.setChecked(note.id in selectedIds)
    }

    override fun submitList(list: List<Note>?) {
        super.submitList(list) {
            // Notes that are gone leave the selection.
            if (selectedIds.retainAll(currentList.map { it.id }.toSet())) notifySelectionChanged()
            listener?.run()
        }
    }

    /** Calls [observer] with the selected notes on each change while [owner] lives. */
    fun observe(owner: LifecycleOwner, observer: (List<Note>) -> Unit) {
        selectionObserver = observer
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (selectionObserver === observer) selectionObserver = null
            }
        })
    }

    fun getSelectedNotes(): List<Note> = currentList.filter { it.id in selectedIds }

    fun toggleSelection(position: Int) {
        val id = getItem(position).id
        if (!selectedIds.remove(id)) selectedIds.add(id)
        notifyItemChanged(position)
        notifySelectionChanged()
    }

    /** Adds the note [id] to the selection (an action sheet's "Select"). */
    fun select(id: Long) {
        if (!selectedIds.add(id)) return
        val position = currentList.indexOfFirst { it.id == id }
        if (position >= 0) notifyItemChanged(position)
        notifySelectionChanged()
    }

    fun selectAll() {
        selectedIds.addAll(currentList.map { it.id })
        notifyItemRangeChanged(0, itemCount)
        notifySelectionChanged()
    }

    fun clearSelection() {
        if (selectedIds.isEmpty()) return
        selectedIds.clear()
        notifyItemRangeChanged(0, itemCount)
        notifySelectionChanged()
    }

    private fun notifySelectionChanged() {
        selectionObserver?.invoke(getSelectedNotes())
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Note>() {
            override fun areItemsTheSame(oldItem: Note, newItem: Note) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Note, newItem: Note) = oldItem == newItem
        }

        /** Card colours; the default colour keeps the theme's card colour. */
        private val COLORS = mapOf(
            NoteColor.Red to Color.rgb(0xEF, 0x9A, 0x9A),
            NoteColor.Orange to Color.rgb(0xFF, 0xCC, 0x80),
            NoteColor.Yellow to Color.rgb(0xFF, 0xF5, 0x9D),
            NoteColor.Green to Color.rgb(0xA5, 0xD6, 0xA7),
            NoteColor.Blue to Color.rgb(0x90, 0xCA, 0xF9),
            NoteColor.Purple to Color.rgb(0xCE, 0x93, 0xD8),
        )
    }
}
