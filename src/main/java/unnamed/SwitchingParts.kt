package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.impl.workers.ConstraintTrackingWorker
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.qosp.notes.R
import org.qosp.notes.components.workers.SyncWorker
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.editor.EditorFragment

/*
 * What SwitchingSuspendLambda's cases use. The app's cases run over the app's classes and the real
 * AndroidX/kotlinx functions; the library cases (copies of library lambdas whose objects are
 * internal to their libraries) see those objects through the small interfaces here.
 */

/** What the start-up sync needs: the sync service and the bin cleaner that runs after it. */
interface SyncHolder {
    val syncService: NoteUpdater
    val openLinkDialog: BinCleaner
}

/** Deletes the notes whose time in the bin is over. */
interface BinCleaner {
    fun cleanUp(completion: Continuation<Any?>): Any?
}

/** A screen that reads the settings (the settings screen, the theme of an activity). */
interface SettingsHolder {
    val preferences: PreferenceRepository
}

/** A screen with a progress bar that a task shows for a while. */
interface ProgressBarHolder {
    val progressBar: View
}

// Library lambdas: the objects they run over.

/** A source of events and the collector it hands them to, with three flags kept across events. */
interface ChannelHolder {
    val events: ChannelEvents

    fun collector(first: kotlin.jvm.internal.Ref.BooleanRef, second: kotlin.jvm.internal.Ref.BooleanRef, third: kotlin.jvm.internal.Ref.BooleanRef, kind: Int): FlowCollector<Any?>
}

interface ChannelEvents {
    val flow: Flow<Any?>
}

/** A task run in a scope of its own. */
interface ScopedTask {
    fun run(scope: CoroutineScope?, completion: Continuation<Any?>): Any?
}

interface Suspendable {
    fun run(completion: Continuation<Any?>): Any?
}

interface Sequencer {
    fun await(completion: Continuation<Any?>): Any?
}

interface Loader {
    fun load(completion: Continuation<Any?>): Any?
}

interface Poller {
    fun poll(completion: Continuation<Any?>): Any?
}

/** What a share task reads its properties from. */
interface PropertySource {
    fun task(kind: Int): suspend CoroutineScope.() -> Any?
}

interface ShareHolder {
    val source: Any?
}

/** Compose's LazyListState as scrollToItem uses it. */
interface LazyScrollState {
    val scrollPosition: ScrollPositionState
    val itemAnimator: ItemAnimatorState
    val remeasurement: androidx.compose.ui.layout.Remeasurement?
}

interface ScrollPositionState {
    val indexState: Any
    val offsetState: Any
    var lastKnownKey: Any?

    fun requestPosition(index: Int, offset: Int)
}

interface IntValueState {
    fun intValue(): Int
}

/** The item animator of a lazy list: reset() clears what it tracks. */
interface ItemAnimatorState {
    var pendingAnimation: Any?

    fun reset()
}

/** Whether notes are synced in the background; its key is "background_sync". */
enum class SyncPolicy(private val default: Boolean = false) {
    ENABLED(true),
    DISABLED;

    fun isDefault() = default
}

/** The editor's state as the first-load case reads it: the note being edited, once loaded. */
class EditorState(val note: Note?)

class EditorStateSource(val data: Flow<EditorState>)

object SwitchingParts {
    /** Runs [block] as a suspend call made with the explicit [completion] of a state machine. */
    fun callSuspend(completion: Continuation<Any?>, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(completion)

    object Checks {
        fun fail(message: String): Nothing = throw IllegalStateException(message)
    }

    object Assertions {
        fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    }

    object FlowUtils {
        fun first(flow: Flow<Any?>, completion: Continuation<Any?>): Any? = callSuspend(completion) { flow.first() }
    }

    object LifecycleUtils {
        fun repeatOnLifecycle(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend (CoroutineScope) -> Unit, completion: Continuation<Any?>): Any? =
            callSuspend(completion) { lifecycle.repeatOnLifecycle(state) { block(this) } }
    }

    object CoroutineUtils {
        fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>): Any? =
            callSuspend(completion) { withContext(context, block) }
    }

    object Scopes {
        fun runScoped(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>): Any? =
            callSuspend(completion) { coroutineScope(block) }
    }

    object KotlinUtils {
        fun runTask(task: ScopedTask, scope: CoroutineScope?, completion: Continuation<Any?>): Any? = task.run(scope, completion)
    }

    fun ChannelCallback(
        first: kotlin.jvm.internal.Ref.BooleanRef,
        second: kotlin.jvm.internal.Ref.BooleanRef,
        third: kotlin.jvm.internal.Ref.BooleanRef,
        holder: ChannelHolder,
        kind: Int,
    ): FlowCollector<Any?> = holder.collector(first, second, third, kind)

    fun ShareTask(kind: Int, completion: Continuation<*>?, source: PropertySource) = source.task(kind)

    fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { collect(collector) }

    fun FlowCollector<Any?>.emit(value: Any?, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { emit(value) }

    fun SyncService.refresh(completion: Continuation<Any?>): Any? = callSuspend(completion) { sync() }

    fun SyncService.sync(completion: Continuation<Any?>): Any? = callSuspend(completion) { sync() }

    /** WorkManager's ConstraintTrackingWorker.setupAndRunConstraintTrackingWork (private there). */
    fun ConstraintTrackingWorker.setupAndRunConstraintTrackingWork(completion: Continuation<Any?>): Any? =
        ConstraintTrackingWorker::class.java.getDeclaredMethod("setupAndRunConstraintTrackingWork", Continuation::class.java)
            .apply { isAccessible = true }
            .invoke(this, completion)

    fun NextcloudAccountSync.syncAccount(username: String, password: String, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { syncAccount(username, password) }

    fun org.qosp.notes.ui.notebooks.NotebookViewModel.notebookExists(id: Long, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { notebookExists(id) }

    object NavUtils {
        fun findNavController(fragment: androidx.fragment.app.Fragment) =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }

    fun PreferenceRepository.all(): Flow<Any?> = getAll()

    /** The first settings' values that the cases read by name: 3 the start screen, 4 the tags' sort order. */
    fun SettingFlow(flow: Flow<Any?>, kind: Int): Flow<Any?> = flow.map {
        val preferences = it as AppPreferences
        if (kind == 3) preferences.startScreen else preferences.sortOrder
    }

    /** The theme mode of a settings snapshot. */
    val AppPreferences.mode get() = darkMode

    /** A failed read of the settings file reads as no settings stored (kind 3). */
    fun FallbackHandler(kind: Int, completion: Continuation<*>?, unused: Int): suspend FlowCollector<Preferences>.(Throwable) -> Unit = {
        if (it is IOException) emit(emptyPreferences()) else throw it
    }

    fun CatchingFlow(kind: Int, data: Flow<Preferences>, fallback: suspend FlowCollector<Preferences>.(Throwable) -> Unit): Flow<Preferences> =
        data.catch(fallback)

    /** The stored background-sync policy (kind 7), [default] when none is stored. */
    fun SyncPolicyFlow(data: Flow<Preferences>, default: SyncPolicy, kind: Int): Flow<Any?> = data.map { preferences ->
        val name = preferences[stringPreferencesKey("background_sync")]
        SyncPolicy.entries.firstOrNull { it.name == name } ?: default
    }

    class MissingDefaultException(name: String) : IllegalStateException("$name has no default value")

    val SyncWorker.preferenceRepository: PreferenceRepository get() = GlobalContext.get().get()

    fun DataStore<Preferences>.getData(): Flow<Preferences> = data

    fun EditorFragment.viewModel() =
        EditorStateSource(noteEditor.updater.getNote(noteEditor.noteId).map { EditorState(it) })

    /** The loaded note's title heads the editor; a note with reminders says so below it. */
    fun EditorFragment.onNoteLoaded(note: Note, hasReminders: Boolean) {
        val activity = activity as? androidx.appcompat.app.AppCompatActivity ?: return
        activity.supportActionBar?.subtitle = if (hasReminders) getString(R.string.indicator_has_reminders) else null
    }

    /** A new media file of [type] in the app's files, with its Uri, or null when it can't be made. */
    fun CreateFileTask(type: Attachment.Type, extension: String, storage: MediaStorage, completion: Continuation<*>?): suspend CoroutineScope.() -> Any? =
        { storage.createFile(type, extension) }
}

/** New files for the notes' recordings, in the app's media folder (org.qosp.notes.data.MediaStorage); file Uris. */
class MediaStorage(private val context: Context) {
    fun createFile(type: Attachment.Type, extension: String): Pair<Uri, File>? {
        val directory = org.qosp.notes.data.MediaStorage.folder(context)
        val file = File(directory, "${type.name.lowercase()}_${System.currentTimeMillis()}$extension")
        return if (file.createNewFile()) Uri.fromFile(file) to file else null
    }
}
