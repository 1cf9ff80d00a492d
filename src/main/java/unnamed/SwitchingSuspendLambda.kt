/*
 * Runs one of several coroutine bodies, chosen by caseIndex, against the object in captured: UI
 * updates in fragments, worker sync runs, flow reads that return a setting's name, recording setup
 * and timing, and list scrolling. Calling invoke builds a fresh instance through create and starts
 * it with invokeSuspend(Unit). invokeSuspend branches first on caseIndex and then on label, the
 * resume point. Before each suspending call a body sets label and passes this instance as the
 * continuation, so when the callee resumes it, the same branch is re-entered with the callee's
 * value in result. An instance must be started before it is resumed; an unknown label ends in
 * Checks.fail.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.media.MediaRecorder
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.work.impl.workers.ConstraintTrackingWorker
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.qosp.notes.R
import org.qosp.notes.components.workers.SyncWorker
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.editor.EditorFragment
import org.qosp.notes.ui.notebooks.NotebookFragment
import org.qosp.notes.ui.recorder.RecorderState
import org.qosp.notes.ui.recorder.RecordingFragment
import org.qosp.notes.ui.recorder.RecordingSession
import androidx.compose.foundation.gestures.ScrollScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State
import androidx.work.ListenableWorker.Result.Retry
import androidx.work.ListenableWorker.Result.Success
import kotlin.jvm.internal.Ref.BooleanRef
import org.qosp.notes.data.model.Attachment
import unnamed.SwitchingParts.Assertions
import unnamed.SwitchingParts.ChannelCallback
import unnamed.SwitchingParts.CoroutineUtils
import unnamed.SwitchingParts.CreateFileTask
import unnamed.SwitchingParts.FallbackHandler
import unnamed.SwitchingParts.FlowUtils
import unnamed.SwitchingParts.Scopes
import unnamed.SwitchingParts.KotlinUtils
import unnamed.SwitchingParts.LifecycleUtils
import unnamed.SwitchingParts.SettingFlow
import unnamed.SwitchingParts.Checks
import unnamed.SwitchingParts.MissingDefaultException
import unnamed.SwitchingParts.NavUtils
import unnamed.SwitchingParts.CatchingFlow
import unnamed.SwitchingParts.SyncPolicyFlow
import unnamed.SwitchingParts.ShareTask
import unnamed.SwitchingParts.all
import unnamed.SwitchingParts.collect
import unnamed.SwitchingParts.setupAndRunConstraintTrackingWork
import unnamed.SwitchingParts.emit
import unnamed.SwitchingParts.getData
import unnamed.SwitchingParts.mode
import unnamed.SwitchingParts.notebookExists
import unnamed.SwitchingParts.onNoteLoaded
import unnamed.SwitchingParts.preferenceRepository
import unnamed.SwitchingParts.refresh
import unnamed.SwitchingParts.sync
import unnamed.SwitchingParts.syncAccount
import unnamed.SwitchingParts.viewModel
import kotlinx.coroutines.flow.FlowCollector
import org.qosp.notes.preferences.AppPreferences

// Several suspend lambdas share this class; caseIndex picks the body and captured holds the value it closes over.
class SwitchingSuspendLambda(
    val caseIndex: Int,
    completion: Continuation<Any?>?,
    val captured: Any?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * State-machine position. It is 0 on the first run, then holds the value set just before the
     * latest suspending call, so a resume lands in the matching branch; any value a case does not
     * list reaches the Checks.fail branch.
     */
    var label: Int = 0

    // For case 8, label carries the item index to scroll to instead of a resume point.
    constructor(
        scrollState: LazyScrollState,
        itemIndex: Int,
        completion: Continuation<Any?>?
    ) : this(8, completion, scrollState) {
        // This is set after the primary constructor has run, so it replaces the initial 0. For
        // example, itemIndex 5 gives label 5, which case 8 reads as the target page.
        label = itemIndex
    }

    /**
     * Returns COROUTINE_SUSPENDED when a callee suspended, and otherwise the body's own value:
     * Unit, an enum name string, a worker Result, or a callee's value passed through unchanged.
     * result holds the resumed value, and every branch passes it to ResultUtils.throwOnFailure
     * before using it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // This local shadows the property; each case casts the same object to the type its body
        // needs.
        val captured = this.captured
        when (caseIndex) {
            // Hands the fragment's lifecycle, State.RESUMED and a NoteListFragmentTask block to
            // LifecycleUtils.repeatOnLifecycle, then finishes with Unit once that call completes.
            0 -> {
                val fragment = captured as NoteListFragment
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val lifecycle: Lifecycle = fragment.lifecycle()
                        val block = NoteListFragmentTask(fragment, null, 1)
                        label = 1
                        // If the call suspends, the body returns now and resumes at label 1. If it
                        // completes directly, control falls through to the same return Unit.
                        if (LifecycleUtils.repeatOnLifecycle(lifecycle, State.RESUMED, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> {
                        // A label this case never sets means the instance was resumed without
                        // being started. The failure is reported and null is returned.
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Runs the captured worker's setupAndRunConstraintTrackingWork and returns its value
            // unchanged, either straight away or, after suspension, as the result delivered at
            // label 1.
            1 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val worker = captured as ConstraintTrackingWorker
                        label = 1
                        var res = worker.setupAndRunConstraintTrackingWork(this)
                        if (res === COROUTINE_SUSPENDED) {
                            res = COROUTINE_SUSPENDED
                        }
                        return res
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Collects the holder's events flow with a ChannelCallback that shares three fresh
            // flags. The flags live in this run only, so each invocation starts with all three
            // false.
            2 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val isRunningRef = BooleanRef()
                        val shouldExitRef = BooleanRef()
                        val showThreadProgressRef = BooleanRef()
                        val holder = captured as ChannelHolder
                        val events = holder.events.flow
                        val callback = ChannelCallback(
                            isRunningRef,
                            shouldExitRef,
                            showThreadProgressRef,
                            holder,
                            1
                        )
                        label = 1
                        // label is already 1, so a resume after collection returns Unit through
                        // the label 1 branch.
                        events.collect(callback, this)
                        // Returns COROUTINE_SUSPENDED once collection has started; completion
                        // comes only through a later resume.
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Two steps run in a fixed order: refresh the sync service, then clean up
            // openLinkDialog. cleanUp therefore runs only after refresh has finished, whether
            // refresh returned directly or resumed at label 1.
            3 -> {
                val holder = captured as SyncHolder
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        label = 1
                        if ((holder.syncService as SyncService).refresh(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // After refresh resumes, control falls through to the cleanUp step below.
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Setting label 2 before cleanUp means a resume returns Unit at once and does not
                // run cleanUp a second time.
                label = 2
                if (holder.openLinkDialog.cleanUp(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Reads the first value of the editor view model's data flow. The direct return and
            // the resumed result lead to the same handling below.
            4 -> {
                val fragment = captured as EditorFragment
                val res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val state = fragment.viewModel().data
                        label = 1
                        res = FlowUtils.first(state, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null note does nothing. Otherwise onNoteLoaded gets the note and whether it
                // has reminders; a note with two reminders passes true, one with none passes
                // false.
                val note: Note? = (res as EditorState).note
                if (note != null) {
                    fragment.onNoteLoaded(note, !note.reminders.isEmpty())
                }
                return Unit
            }
            // Emits NoteListState.DEFAULT once into the captured collector and then finishes with
            // Unit.
            5 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val producer = captured as FlowCollector<Any?>
                        label = 1
                        if (producer.emit(NoteListState.DEFAULT, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Runs the captured task through KotlinUtils.runTask with a null second argument and
            // finishes with Unit.
            6 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val task = captured as ScopedTask
                        label = 1
                        if (KotlinUtils.runTask(task, null, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Calls run on the captured object and finishes with Unit, both when run completes
            // directly and when it resumes at label 1.
            7 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val suspendable = captured as Suspendable
                        label = 1
                        if (suspendable.run(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Never suspends; label is the target item index set when the instance was built. The
            // scroll position is always requested at that index with offset 0.
            8 -> {
                ResultUtils.throwOnFailure(result)
                val lazyState = captured as LazyScrollState
                val page = label
                val state = lazyState.scrollPosition
                // The animator is reset only when the current position differs from the target. At
                // index 3 with offset 40 and target 3, the offset differs, so it is reset; at
                // index 3 with offset 0, it is left alone.
                if ((state.indexState as IntValueState).intValue() != page || (state.offsetState as IntValueState).intValue() != 0) {
                    val animator = lazyState.itemAnimator
                    animator.reset()
                    // Clearing the pending animation goes with the reset, so no earlier pending
                    // animation stays after the position jump.
                    animator.pendingAnimation = null
                }
                state.requestPosition(page, 0)
                state.lastKnownKey = null
                val remeasurement = lazyState.remeasurement
                // When no remeasurement is attached, the position is requested but no remeasure is
                // forced.
                if (remeasurement != null) {
                    remeasurement.forceRemeasure()
                }
                return Unit
            }
            // Wraps the MainActivity preferences flow in a SettingFlow with selector 3 and takes
            // its first value. The value is cast to an enum, and the constant's name string is
            // returned.
            9 -> {
                val res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val preferences = (captured as MainActivity).preferences.value.all()
                        val listener = SettingFlow(preferences, 3)
                        label = 1
                        res = FlowUtils.first(listener, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return (res as Enum<*>).name
            }
            // Takes the first AppPreferences from the holder's flow and returns its mode's name.
            // The direct path and the resumed path at label 1 compute the same string.
            10 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val preferences = (captured as SettingsHolder).preferences.all()
                        label = 1
                        val res = FlowUtils.first(preferences, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return (res as AppPreferences).mode.name
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return (result as AppPreferences).mode.name
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Shows the progress bar, waits 3000 ms, then hides it. If the delay does not suspend,
            // control falls through and the bar is hidden at once.
            11 -> {
                val holder = captured as ProgressBarHolder
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        holder.progressBar.setVisibility(View.VISIBLE)
                        label = 1
                        if (ResultUtils.delay(3000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached both after a direct fall-through and after resuming at label 1, so the
                // bar is hidden on either path.
                holder.progressBar.setVisibility(View.GONE)
                return Unit
            }
            // Runs a ShareTask over the holder's source through Scopes.runScoped and returns that
            // call's value unchanged.
            12 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val source = (captured as ShareHolder).source as PropertySource
                        label = 1
                        var res = Scopes.runScoped(ShareTask(4, null, source), this)
                        if (res === COROUTINE_SUSPENDED) {
                            res = COROUTINE_SUSPENDED
                        }
                        return res
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Signs in through syncAccount with the fragment's two input texts, then shows a long
            // toast chosen by the returned SyncStatus.
            13 -> {
                // Kept in a local because it is compared twice: once in the message mapping and
                // once in the dismiss check.
                val success = SyncStatus.SUCCESS
                val fragment = captured as NewNoteFragment
                val res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val accountSync = fragment.accountService.value
                        val username = fragment.firstInputText
                        val password = fragment.secondInputText
                        label = 1
                        res = accountSync.syncAccount(username, password, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val status = res as SyncStatus
                // Each of the seven listed statuses has its own message. Any other value goes to
                // Assertions.noBranchMatched and returns null, so no toast is shown and the dialog
                // is not dismissed.
                val messageRes = when (status) {
                    SyncStatus.INVALID_CONFIG -> R.string.sync_message_invalid_config
                    success -> R.string.sync_message_success
                    SyncStatus.AUTH_ERROR -> R.string.sync_message_auth_error
                    SyncStatus.CONNECTION_ERROR -> R.string.sync_message_connection_error
                    SyncStatus.NOT_SUPPORTED -> R.string.sync_message_not_supported
                    SyncStatus.SERVER_ERROR -> R.string.sync_message_server_error
                    SyncStatus.UNKNOWN_ERROR -> R.string.sync_message_unknown_error
                    else -> {
                        Assertions.noBranchMatched()
                        return null
                    }
                }
                // The toast appears for every mapped status, errors included, and always before
                // the dismiss check.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(messageRes),
                    Toast.LENGTH_LONG
                ).show()
                // Only a successful sync dismisses the dialog. Error statuses just show their
                // message.
                if (status == success) {
                    fragment.dismiss()
                }
                return Unit
            }
            // Asks the view model whether the notebook from the navigation arguments exists. When
            // it does not, the fragment navigates up, unless the id equals one fixed value.
            14 -> {
                val fragment = captured as NotebookFragment
                val args = fragment.navArgs
                val res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val model = fragment.viewModel.value
                        val notebookId = args.value.notebookId
                        label = 1
                        res = model.notebookExists(notebookId, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // An existing notebook keeps the fragment open. A false answer leads to the id
                // check below.
                if (!(res as Boolean)) {
                    val value = args.value.notebookId
                    // When notebookId equals this constant, the fragment stays even though
                    // notebookExists returned false.
                    if (value != 2131362333L) {
                        NavUtils.findNavController(fragment).navigateUp()
                    }
                }
                return Unit
            }
            // Creates an audio attachment file on Dispatchers.IO through CreateFileTask with the
            // ".mp3" suffix. It then sets up the session's recorder with that file and refreshes
            // the recording UI.
            15 -> {
                val fragment = captured as RecordingFragment
                val res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val fileRepository = fragment.repository.value
                        label = 1
                        res = CoroutineUtils.withContext(
                            Dispatchers.IO,
                            CreateFileTask(Attachment.Type.AUDIO, ".mp3", fileRepository, null),
                            this
                        )
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null pair skips everything, including updateRecordingUi. A non-null pair is
                // read as a Uri and a File.
                val pair = res as Pair<*, *>?
                if (pair != null) {
                    val uri = pair.first as Uri
                    val file = pair.second as File
                    val session = fragment.session
                    if (session != null) {
                        // A session that already has a recorder keeps it and its earlier
                        // outputUri. Only the first successful run configures one.
                        if (session.recorder == null) {
                            session.outputUri = uri
                            // MediaRecorder needs this order: audio source, then output format,
                            // then encoder and output file. With the MIC source, the MPEG_4
                            // container and the AAC encoder, the recorder is ready for the session
                            // to mark it INITIALIZED.
                            val recorder = MediaRecorder()
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                            recorder.setOutputFile(file.path)
                            session.recorder = recorder
                            session.state = RecorderState.INITIALIZED
                        }
                    }
                    // The UI is refreshed whenever a file was created, even when there is no
                    // session or the recorder was already set.
                    fragment.updateRecordingUi()
                }
                return Unit
            }
            16 -> {
                // Publishes the elapsed seconds once per second and stops the recording after 7200 ticks.
                val session = captured as RecordingSession
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val state = session.elapsedFlow
                        // This is a post-increment, so the old value is emitted. The first run
                        // emits 0 and leaves elapsedSeconds at 1.
                        val index = session.elapsedSeconds++
                        label = 1
                        state.emit(index, this)
                        label = 2
                        if (ResultUtils.delay(1000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // After a suspended emit resumes, the body moves on to the one-second delay
                    // with label 2.
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        label = 2
                        if (ResultUtils.delay(1000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // After the delay resumes, control enters the loop below, which checks the
                    // limit before the next emit.
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Each pass checks the limit, emits the current count and waits a second. With
                // elapsedSeconds at 7199, the check fails, 7199 is emitted and the count becomes
                // 7200; the next pass calls stop(true) if the state is RECORDING. The check calls
                // stop only while the state is RECORDING.
                do {
                    if (session.elapsedSeconds >= 7200L && session.state == RecorderState.RECORDING) {
                        session.stop(true)
                    }
                    val state = session.elapsedFlow
                    val index = session.elapsedSeconds++
                    label = 1
                    state.emit(index, this)
                    label = 2
                } while (ResultUtils.delay(1000L, this) !== COROUTINE_SUSPENDED)
                // Reached only when the delay suspended. The resume comes back at label 2 and
                // re-enters the loop, so this body does not return a normal value.
                return COROUTINE_SUSPENDED
            }
            // Awaits the captured sequencer and returns its value unchanged, either directly or as
            // the result delivered at label 1.
            17 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val sequencer = captured as Sequencer
                        label = 1
                        var res = sequencer.await(this)
                        if (res === COROUTINE_SUSPENDED) {
                            res = COROUTINE_SUSPENDED
                        }
                        return res
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Calls the node's pointerInputHandler with the node as its first argument and this
            // instance as the continuation. Both resume labels finish with Unit.
            18 -> {
                val node = captured as PointerInputNode
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val function = node.pointerInputHandler
                        label = 2
                        if (function.invoke(node, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Picks a SyncPolicy, reads it from the preference store through a flow chain and
            // skips syncing when it is DISABLED. Otherwise it runs sync and maps the status to a
            // worker Result.
            19 -> {
                val worker = captured as SyncWorker
                var res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val dataStore = worker.preferenceRepository.dataStore
                        val policies = SyncPolicy.values()
                        var syncPolicy: SyncPolicy? = null
                        // The first entry with isDefault() wins, and the loop stops there.
                        for (policy in policies) {
                            if (policy.isDefault()) {
                                syncPolicy = policy
                                break
                            }
                        }
                        // Without a default entry, fall back to the first one.
                        if (syncPolicy == null) {
                            // With no entries at all, no policy exists and MissingDefaultException
                            // is thrown with the enum's simple name.
                            syncPolicy = if (policies.isEmpty()) null else policies[0]
                            if (syncPolicy == null) {
                                throw MissingDefaultException(SyncPolicy::class.java.simpleName)
                            }
                        }
                        val data = dataStore.getData()
                        val fallback = FallbackHandler(3, null, 0)
                        // The store's data passes through CatchingFlow with a FallbackHandler,
                        // then through SyncPolicyFlow with the chosen policy. The first value from
                        // that chain decides the run.
                        val sender = CatchingFlow(3, data, fallback)
                        val policySender = SyncPolicyFlow(sender, syncPolicy, 7)
                        label = 1
                        res = FlowUtils.first(policySender, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                        // Resuming after sync maps the result here. Only SyncStatus.SUCCESS gives
                        // Success; any other result asks for a retry.
                        return if (result == SyncStatus.SUCCESS) Success() else Retry()
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A disabled policy ends with Retry and never calls sync.
                if (res === SyncPolicy.DISABLED) {
                    return Retry()
                }
                val manager = worker.syncManager as SyncService
                // label 2 is set before sync, so a suspended sync resumes in branch 2, which
                // applies the same mapping as the direct path below.
                label = 2
                res = manager.sync(this)
                if (res === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return if (res == SyncStatus.SUCCESS) Success() else Retry()
            }
            // Wraps the holder's preferences in a SettingFlow with selector 4, takes the first
            // value, casts it to SortOrder and returns its name string.
            20 -> {
                val res: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val preferences = (captured as SettingsHolder).preferences.all()
                        val listener = SettingFlow(preferences, 4)
                        label = 1
                        res = FlowUtils.first(listener, this)
                        if (res === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        res = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return (res as SortOrder).name
            }
            // Calls load on the captured loader and finishes with Unit on both the direct path and
            // the resumed path.
            21 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val loader = captured as Loader
                        label = 1
                        if (loader.load(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                // Any caseIndex outside 0 through 21, negative values included, runs poll on the
                // captured poller.
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val poller = captured as Poller
                        label = 1
                        if (poller.poll(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }

    /**
     * Returns a new instance, so each invocation gets its own state machine with label at 0. Case
     * 8 is the one exception: it copies label as the item index, so an instance built for index 5
     * yields another for index 5. The value argument is not used.
     */
    override fun create(result: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return if (caseIndex == 8) SwitchingSuspendLambda(
            scrollState = captured as LazyScrollState,
            itemIndex = this.label,
            completion = result
        ) else SwitchingSuspendLambda(caseIndex, result, captured)
    }

    /**
     * p1 is cast to the expected receiver type but not stored, and p2 becomes the new instance's
     * completion. A p1 of another type, or a null p1, makes the cast throw.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (caseIndex) {
        // Case 8 runs to completion without suspending, so its return value is dropped and Unit is
        // returned.
        8 -> {
            (create(p2 as Continuation<Any?>, p1 as ScrollScope) as SwitchingSuspendLambda).invokeSuspend(Unit)
            Unit
        }
        // Case 16 always reports COROUTINE_SUSPENDED to its caller, whatever invokeSuspend
        // returned, since its timing loop continues only through resumes.
        16 -> {
            (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as SwitchingSuspendLambda).invokeSuspend(Unit)
            COROUTINE_SUSPENDED
        }
        else -> (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as SwitchingSuspendLambda).invokeSuspend(Unit)
    }
}
