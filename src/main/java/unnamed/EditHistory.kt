package unnamed

import android.text.Editable
import android.text.TextWatcher
import org.qosp.notes.ui.utils.views.ExtendedEditText

/** One edit of an [ExtendedEditText]: at [start], [oldText] was replaced with [newText]. */
class TextEdit(@JvmField val start: Int, @JvmField val oldText: CharSequence, @JvmField val newText: CharSequence)

/** Told whether undo and redo are possible after the edit history changed. */
interface UndoRedoListener {
    fun onUndoRedoStateChanged(undoEnabled: Boolean, redoEnabled: Boolean)
}

/** Records each change of the text into [editText]'s history. */
class EditHistoryWatcher(private val editText: ExtendedEditText) : TextWatcher {
    private var before: CharSequence = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        before = s.subSequence(start, start + count).toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        editText.record(TextEdit(start, this.before, s.subSequence(start, start + count).toString()))
    }

    override fun afterTextChanged(s: Editable) = Unit
}
