package org.qosp.notes.ui.editor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.NoteOpenMode
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.TaskListAdapter

/**
 * Applies the settings to the editor once [note] is loaded: its text in the stored font size and,
 * when notes open read-only, an existing note rendered and not editable (its markdown drawn in a
 * text view in place of the edit field, the title fixed, the checklist read-only, and of the
 * toolbar only the reminders left).
 */
fun EditorFragment.applySettings(note: Note) {
    viewLifecycleOwner.lifecycleScope.launch {
        val settings = get<PreferenceRepository>().getAll().first()
        binding.editTextTitle.textSize = settings.fontSize.sp
        binding.editText.textSize = settings.fontSize.sp
        // The checklist's rows take the size when they are made: set again, the adapter makes them anew.
        tasksAdapter.textSize = settings.fontSize.sp
        if (settings.noteOpenMode != NoteOpenMode.READ_ONLY || args.noteId == 0L) {
            binding.recyclerTasks.adapter = tasksAdapter
            return@launch
        }
        val content = binding.editText
        val rendered = TextView(requireContext()).apply { textSize = settings.fontSize.sp }
        markwon.setMarkdown(rendered, note.content)
        val column = content.parent as ViewGroup
        column.addView(rendered, column.indexOfChild(content) + 1)
        content.visibility = View.GONE
        binding.editTextTitle.keyListener = null
        binding.recyclerTasks.adapter = TaskListAdapter(true, null, markwon).apply {
            textSize = settings.fontSize.sp
            submitTasks(note.taskList, false)
        }
        binding.toolbar.menu.forEach { it.isVisible = it.itemId == R.id.action_reminders }
    }
}
