package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.qosp.notes.data.model.Tag
import org.qosp.notes.preferences.PreferenceRepository

/** A row of the tags screen: [tag], and whether the screen's note carries it. */
data class SelectedTag(@JvmField val tag: Tag, val inNote: Boolean)

/**
 * The tags screen's model: the tags in the tag sort order of the settings, each marked when note
 * [noteId] (none when 0) has it; making, renaming, deleting tags and tagging that note.
 */
class TagsViewModel(
    private val tags: NoteSearchIndex,
    private val notes: NoteUpdater,
    private val preferences: PreferenceRepository,
    private val noteId: Long,
) : ViewModel() {
    @OptIn(ExperimentalCoroutinesApi::class)
    val data: Flow<List<SelectedTag>> = preferences.getAll().map { it.sortOrder }.distinctUntilChanged()
        .flatMapLatest { tags.getAll(it) }
        .combine(if (noteId > 0L) notes.getNote(noteId) else flowOf(null)) { all, note ->
            val noteTags = note?.tags.orEmpty().map { it.id }.toSet()
            all.map { SelectedTag(it, it.id in noteTags) }
        }

    /** Null when [name] is taken, blank or saved: else the string id of the reason it is refused. */
    suspend fun save(name: String, old: Tag?): Int? {
        val trimmed = name.trim()
        return when {
            trimmed.isEmpty() -> org.qosp.notes.R.string.message_tag_name_empty
            tags.existsOtherTag(trimmed, old) -> org.qosp.notes.R.string.message_tag_already_exists
            else -> {
                if (old == null) tags.insert(Tag(trimmed)) else tags.update(old.copy(name = trimmed))
                null
            }
        }
    }

    suspend fun delete(vararg selected: Tag) {
        tags.delete(*selected)
    }

    /** Puts [tag] on the screen's note, or takes it off when the note has it. */
    suspend fun toggleOnNote(tag: Tag) {
        val note = notes.getNote(noteId).first() ?: return
        val newTags = if (note.tags.any { it.id == tag.id }) note.tags.filter { it.id != tag.id } else note.tags + tag
        tags.setTags(note.copy(tags = newTags))
    }
}
