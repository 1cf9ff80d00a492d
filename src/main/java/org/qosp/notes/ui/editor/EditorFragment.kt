package org.qosp.notes.ui.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.noties.markwon.Markwon
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Note
import unnamed.EditorBinding
import unnamed.MarkdownStyle
import unnamed.MarkdownTextDialog
import unnamed.MenuListener
import unnamed.NoteEditor
import unnamed.NoteUpdater
import unnamed.TaskListAdapter

/**
 * Writes and edits one note (argument "noteId", 0 for a new one): title, markdown content with
 * the markdown toolbar and undo/redo, or a checklist. Every change is saved at once.
 */
class EditorFragment : Fragment(), MenuListener {
    lateinit var binding: EditorBinding
    // The view model, made with the notes repository from Koin.
    val noteEditor: NoteEditor by lazy {
        val updater = get<NoteUpdater>()
        ViewModelProvider(this, viewModelFactory { initializer { NoteEditor(updater) } })[NoteEditor::class.java]
    }
    lateinit var tasksAdapter: TaskListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditorBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tasksAdapter = TaskListAdapter(false, { position, content, isDone ->
            noteEditor.updateTask(position, content, isDone)
        }, Markwon.builder(requireContext()).usePlugin(HighlightPlugin()).build())
        binding.recyclerTasks.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerTasks.adapter = tasksAdapter
        binding.toolbar.inflateMenu(R.menu.editor_markdown)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        childFragmentManager.setFragmentResultListener("MARKDOWN_DIALOG_RESULT", viewLifecycleOwner) { _, result ->
            val markdown = result.getString("MARKDOWN").orEmpty()
            val text = binding.editText.text ?: return@setFragmentResultListener
            val start = binding.editText.selectionStart.coerceAtLeast(0)
            text.replace(start, binding.editText.selectionEnd.coerceAtLeast(start), markdown)
        }
        noteEditor.load(requireArguments().getLong("noteId")) { note ->
            show(note)
            binding.editText.undoRedoListener = this
            binding.editText.enableHistory()
            binding.editTextTitle.doAfterTextChanged { saveText() }
            binding.editText.doAfterTextChanged { saveText() }
        }
    }

    private fun show(note: Note) {
        binding.editTextTitle.setText(note.title)
        binding.editText.setText(note.content)
        showTasks(note)
    }

    private fun showTasks(note: Note) {
        binding.recyclerTasks.visibility = if (note.isList) View.VISIBLE else View.GONE
        tasksAdapter.submitTasks(note.taskList, false)
    }

    private fun saveText() = noteEditor.setText(binding.editTextTitle.text.toString(), binding.editText.text.toString())

    override fun onUndoRedoStateChanged(undoEnabled: Boolean, redoEnabled: Boolean) {
        val menu = binding.toolbar.menu
        menu.findItem(R.id.action_undo).isEnabled = undoEnabled
        menu.findItem(R.id.action_redo).isEnabled = redoEnabled
    }

    /** The markdown toolbar, as EditorMenuHandler's editor case does it. */
    fun onMenuItemClick(item: MenuItem): Boolean {
        val editText = binding.editText
        val style = when (item.itemId) {
            R.id.bold -> MarkdownStyle.BOLD
            R.id.italics -> MarkdownStyle.ITALICS
            R.id.strikethrough -> MarkdownStyle.STRIKETHROUGH
            R.id.code_inline -> MarkdownStyle.CODE
            R.id.quote -> MarkdownStyle.QUOTE
            R.id.heading -> MarkdownStyle.HEADING
            R.id.highlight -> MarkdownStyle.HIGHLIGHT
            else -> null
        }
        when (item.itemId) {
            R.id.action_insert_link -> {
                childFragmentManager.clearFragmentResult("MARKDOWN_DIALOG_RESULT")
                MarkdownTextDialog().apply { arguments = bundleOf("TEXT" to (editText.getSelectedText() ?: "")) }
                    .show(childFragmentManager, null)
            }
            R.id.toggle_checkbox -> replaceLine { line ->
                when {
                    line.matches(Regex("[-+*] *\\[ ] +.*")) -> line.replace("[ ]", "[x]").trim() + " "
                    line.matches(Regex("[-+*] *\\[[xX]] +.*")) -> line.replace("[x]", "[ ]").trim() + " "
                    else -> "- [ ] $line"
                }
            }
            R.id.action_add_task -> noteEditor.addTask().also { showTasks(noteEditor.note) }
            R.id.action_scroll_to_top -> {
                binding.scrollView.smoothScrollTo(0, 0)
                editText.setSelection(0)
            }
            R.id.action_scroll_to_bottom -> {
                binding.scrollView.smoothScrollTo(0, editText.bottom + editText.paddingBottom)
                editText.setSelection(editText.length())
            }
            R.id.action_undo -> if (editText.historyIndex > 0) {
                editText.historyIndex--
                val edit = editText.history[editText.historyIndex]
                applyEdit(edit.start, edit.start + edit.newText.length, edit.oldText)
            }
            R.id.action_redo -> if (editText.canRedo()) {
                val edit = editText.history[editText.historyIndex++]
                applyEdit(edit.start, edit.start + edit.oldText.length, edit.newText)
            }
            else -> if (style == null) return false
        }
        if (style == null || editText.selectionStart < 0) return true
        val marker = style.marker
        when (style) {
            MarkdownStyle.QUOTE -> replaceLine { line -> if (line.matches(Regex("$marker .*"))) marker + line else "$marker $line" }
            // One more leading marker each time; six or more are removed again.
            MarkdownStyle.HEADING -> replaceLine { line ->
                when {
                    line.matches(Regex("($marker)\\1{5,} [^$marker]*")) -> line.replaceFirst(Regex("($marker)\\1{5,} "), "")
                    line.matches(Regex("$marker+ [^$marker]*")) -> marker + line
                    else -> "$marker $line"
                }
            }
            else -> {
                val start = editText.selectionStart
                val end = editText.selectionEnd
                editText.text?.insert(start, marker)
                editText.text?.insert(end + marker.length, marker)
                editText.setSelection(start + marker.length)
            }
        }
        return true
    }

    /** Replaces the cursor's line with [change] of it and puts the cursor at its end. */
    private fun replaceLine(change: (String) -> String) {
        val editText = binding.editText
        val text = editText.text ?: return
        val line = text.lines().getOrNull(editText.getCurrentLineIndex()) ?: return
        val start = editText.getCurrentLineStartPos()
        val changed = change(line)
        text.replace(start, start + line.length, changed)
        editText.setSelection(start + changed.length)
    }

    /** Undo and redo: replaces [start, end) with [replacement] unseen by the edit history. */
    private fun applyEdit(start: Int, end: Int, replacement: CharSequence) {
        val editText = binding.editText
        val historyWatchers = editText.textWatchers.filterIsInstance<unnamed.EditHistoryWatcher>()
        historyWatchers.forEach(editText::removeTextChangedListener)
        editText.text?.replace(start, end, replacement)
        historyWatchers.forEach(editText::addTextChangedListener)
        onUndoRedoStateChanged(editText.historyIndex > 0, editText.canRedo())
    }
}
