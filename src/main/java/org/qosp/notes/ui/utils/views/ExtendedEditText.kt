package org.qosp.notes.ui.utils.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import unnamed.EditHistoryWatcher
import unnamed.UndoRedoListener
import unnamed.TextEdit

/**
 * The app's edit text, used for note text, checklist items and text-input dialogs. It keeps an
 * edit history (what [EditHistoryWatcher] records) for undo and redo, and tells
 * [undoRedoListener] when undo or redo becomes possible or not.
 */
open class ExtendedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    @JvmField val history = mutableListOf<TextEdit>()
    /** How many edits of [history] are applied; the ones after it can be redone. */
    @JvmField var historyIndex = 0
    @JvmField var undoRedoListener: UndoRedoListener? = null
    // The undo/redo state last told to the listener (bit 1: undo, bit 2: redo), -1 before any.
    private var dispatchedState = -1
    private val watchers = mutableListOf<TextWatcher>()

    val textWatchers: Iterable<TextWatcher> get() = watchers.toList()

    fun canRedo() = historyIndex < history.size

    /** Starts recording the edits the user makes from here on. */
    fun enableHistory() = addTextChangedListener(EditHistoryWatcher(this))

    /** Records [edit], dropping the edits undone before it, and tells the listener. */
    fun record(edit: TextEdit) {
        while (history.size > historyIndex) history.removeAt(history.size - 1)
        history.add(edit)
        historyIndex = history.size
        // Told only when undo or redo became possible or impossible, not on every keystroke.
        if (historyState() != dispatchedState) {
            undoRedoListener?.onUndoRedoStateChanged(historyIndex > 0, canRedo())
            onHistoryStateDispatched()
        }
    }

    private fun historyState() = (if (historyIndex > 0) 1 else 0) or (if (canRedo()) 2 else 0)

    /** An undo or redo replaced text unseen by the history: the cursor is brought into view. */
    fun onHistoryEditApplied() {
        bringPointIntoView(selectionEnd.coerceAtLeast(0))
    }

    /** The listener was told the current undo/redo state. */
    fun onHistoryStateDispatched() {
        dispatchedState = historyState()
    }

    override fun addTextChangedListener(watcher: TextWatcher) {
        super.addTextChangedListener(watcher)
        // The super constructor adds watchers before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (watchers != null) watchers.add(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        super.removeTextChangedListener(watcher)
        watchers.remove(watcher)
    }

    fun getSelectedText(): String? =
        if (selectionStart < 0 || selectionEnd <= selectionStart) null
        else text?.substring(selectionStart, selectionEnd)

    /** The index of the line the cursor is on. */
    fun getCurrentLineIndex(): Int = text.toString().substring(0, selectionStart.coerceAtLeast(0)).count { it == '\n' }

    /** Where in the text the cursor's line starts. */
    fun getCurrentLineStartPos(): Int = text.toString().lastIndexOf('\n', selectionStart.coerceAtLeast(0) - 1) + 1
}
