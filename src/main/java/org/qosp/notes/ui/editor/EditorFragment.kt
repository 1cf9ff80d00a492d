package org.qosp.notes.ui.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import io.noties.markwon.Markwon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.noties.markwon.editor.MarkwonEditor
import io.noties.markwon.editor.MarkwonEditorTextWatcher
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.attachments.recycler.AttachmentsPreviewGridManager
import org.qosp.notes.ui.media.openAttachment
import org.qosp.notes.ui.recorder.RecordingFragment
import unnamed.AttachmentsAdapter
import unnamed.CameraOutputSource
import unnamed.CameraScreen
import unnamed.CoroutineBlock
import unnamed.EditorBinding
import unnamed.EditorCallback
import unnamed.EditorCompanion
import unnamed.EditorMenuHandler
import unnamed.FragmentProvider
import unnamed.NoteEditor
import unnamed.ResourceText
import unnamed.TaskClickListener
import unnamed.TaskListAdapter
import unnamed.fromUri

/**
 * Writes and edits one note (EditorFragmentArgs: noteId, 0 for a new one, and what a new note starts
 * with): title, markdown content with the markdown toolbar, live highlighting and undo/redo, or a
 * checklist, and attached files. Every change is saved at once.
 */
@Suppress("UNCHECKED_CAST")
class EditorFragment : Fragment(), CameraScreen {
    lateinit var binding: EditorBinding
    val args: EditorFragmentArgs by NavArgsLazy(EditorFragmentArgs::class, FragmentProvider(this, 3) as () -> Bundle)
    val markwon: Markwon by lazy(FragmentProvider(this, 1) as () -> Markwon)
    val markwonEditor: MarkwonEditor by lazy(FragmentProvider(this, 2) as () -> MarkwonEditor)
    private val emptyNoteMessage: ResourceText by lazy(FragmentProvider(this, 0) as () -> ResourceText)

    // The view model (owned by this fragment), made with the notes repository and settings from Koin.
    val noteEditor: NoteEditor by lazy {
        val owner = FragmentProvider(this, 4).invoke() as ViewModelStoreOwner
        ViewModelProvider(owner, viewModelFactory { initializer { NoteEditor(get(), get()) } })[NoteEditor::class.java]
    }

    // Kept by the activity, so that it outlives the camera app.
    val editorState: CaptureState by lazy { ViewModelProvider(requireActivity())[CaptureState::class.java] }
    lateinit var tasksAdapter: TaskListAdapter

    /** Picks documents to attach. */
    val documentsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), EditorCallback(this, 1) as ActivityResultCallback<List<Uri>>)

    /** Takes a photo into the Uri it is launched with (editorState.pendingUri), attached once taken. */
    override val cameraLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(
        ActivityResultContracts.TakePicture() as ActivityResultContract<Any?, Boolean>, EditorCallback(this, 0) as ActivityResultCallback<Boolean>,
    )

    override val logTag: String get() = "EditorFragment"

    override fun activityModel(): CameraOutputSource = editorState

    /** The note's attachments; a tap opens one (in MediaActivity or another app, openAttachment). */
    lateinit var attachmentsAdapter: AttachmentsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditorBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tasksAdapter = TaskListAdapter(false, object : TaskClickListener {
            override fun onTaskChanged(position: Int, content: String, isDone: Boolean) {
                noteEditor.updateTask(position, content, isDone)
                // The rows' list, which a drag or a swipe saves, keeps the edit too.
                tasksAdapter.tasks[position] = noteEditor.note.taskList[position]
            }

            override fun onTaskRemoved(position: Int) = removeTask(position)
        }, markwon)
        binding.recyclerTasks.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerTasks.adapter = tasksAdapter
        ItemTouchHelper(TaskTouchCallback(this)).attachToRecyclerView(binding.recyclerTasks)
        attachmentsAdapter = AttachmentsAdapter({ openAttachment(it) }, false)
        binding.recyclerAttachments.layoutManager = AttachmentsPreviewGridManager(requireContext())
        binding.recyclerAttachments.adapter = attachmentsAdapter
        viewLifecycleOwner.lifecycleScope.launch { noteEditor.attachments.collect { attachmentsAdapter.submitList(it) } }
        binding.toolbar.inflateMenu(R.menu.editor_markdown)
        binding.toolbar.inflateMenu(R.menu.editor_reminders)
        // EditorMenuHandler's toolbar case reads only the fragment and the binding (its kind is for the others).
        val markdownToolbar = EditorMenuHandler(0, this, binding)
        binding.toolbar.setOnMenuItemClickListener { item -> onEditorItemClick(item) || markdownToolbar.onMenuItemClick(item) }
        childFragmentManager.setFragmentResultListener("MARKDOWN_DIALOG_RESULT", viewLifecycleOwner) { _, result ->
            val markdown = result.getString("MARKDOWN_DIALOG_RESULT").orEmpty()
            val text = binding.editText.text ?: return@setFragmentResultListener
            val start = binding.editText.selectionStart.coerceAtLeast(0)
            text.replace(start, binding.editText.selectionEnd.coerceAtLeast(start), markdown)
        }
        // The recorder dialog hands back its recording, attached like a picked document.
        parentFragmentManager.setFragmentResultListener(RecordingFragment.RESULT_KEY, viewLifecycleOwner) { key, result ->
            BundleCompat.getParcelable(result, key, Uri::class.java)?.let { noteEditor.addAttachments(Attachment.fromUri(requireContext(), it)) }
        }
        val newNote = Note(
            title = args.newNoteTitle, content = args.newNoteContent, isList = args.newNoteIsList,
            attachments = args.newNoteAttachments?.toList().orEmpty(), notebookId = args.newNoteNotebookId.takeIf { it > 0L },
        )
        noteEditor.load(args.noteId, newNote) { note ->
            show(note)
            applySettings(note)
            binding.editText.undoRedoListener = EditorCallback(this, 2)
            binding.editText.enableHistory()
            binding.editText.addTextChangedListener(MarkwonEditorTextWatcher.withProcess(markwonEditor))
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

    /** Removes the checklist row at [position] (its X button, or a swipe) and saves the list. */
    fun removeTask(position: Int) {
        tasksAdapter.tasks.removeAt(position)
        tasksAdapter.notifyItemRemoved(position)
        noteEditor.updateTasks(tasksAdapter.tasks)
    }

    private fun saveText() = noteEditor.setText(binding.editTextTitle.text.toString(), binding.editText.text.toString())

    override fun onDestroyView() {
        // Leaving a new note with nothing written: nothing was saved.
        if (isRemoving && noteEditor.isUnsaved) {
            Toast.makeText(requireContext(), emptyNoteMessage.text, Toast.LENGTH_SHORT).show()
        }
        super.onDestroyView()
    }

    /** Runs the action of a row of the editor's reminders sheet (ReminderSheet.kt). */
    fun runAction(action: unnamed.EditorAction) = action()

    companion object : EditorCompanion()

    /** The editor's own toolbar items; the markdown ones are EditorMenuHandler's. */
    private fun onEditorItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_add_task -> {
            noteEditor.addTask()
            showTasks(noteEditor.note)
            true
        }
        R.id.action_attach_file -> {
            documentsLauncher.launch(arrayOf("*/*"))
            true
        }
        R.id.action_reminders -> {
            showReminders()
            true
        }
        R.id.action_take_photo -> {
            // CoroutineBlock case 13: prepares the photo's file, then launches the camera app with it.
            lifecycleScope.launch(block = CoroutineBlock(13, null, this) as suspend CoroutineScope.() -> Unit)
            true
        }
        R.id.action_change_color -> {
            // DialogClickListener case 3 gives the note the picked colour (NoteColor's order).
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.action_change_color)
                .setItems(org.qosp.notes.data.model.NoteColor.entries.map { it.name }.toTypedArray(), unnamed.DialogClickListener(3, this)).show()
            true
        }
        R.id.action_record_audio -> {
            findNavController().navigate(R.id.fragment_recorder)
            true
        }
        else -> false
    }
}
