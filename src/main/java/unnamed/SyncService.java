/*
 * Runs one two-way notes sync as hand-written coroutine state machines. Every suspend method here
 * either takes the frame it was passed, when that frame's label has the sign bit set, or makes a
 * new one. It then switches on the saved label and, whenever a callee suspends, returns
 * COROUTINE_SUSPENDED, so a resume re-enters the matching case. performSync calls the others in a
 * fixed order: local notes, remote listing, planning, local changes, remote changes, then mapping
 * storage. Any failure other than cancellation is turned into a status rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowKt;

import org.qosp.notes.data.model.IdMapping;
import org.qosp.notes.data.model.Note;
import org.qosp.notes.sync.NextcloudApi;
import org.qosp.notes.sync.NextcloudEndpoint;
import org.qosp.notes.sync.StorageEndpoint;

/**
 * The notes repository with two-way sync. A sync run (performSync) reads the settings, gathers
 * the local notes (syncNotes), lists the provider's notes, lets SyncPlanner plan, applies the
 * remote side's changes here (invoke), sends the local side's changes (syncNotes with steps) and
 * stores the id mappings (sync). Each is a suspend function kept as a state machine whose locals
 * live in its continuation frame: PerformSyncContinuation, NoteContinuation, ApplyChangesContinuation,
 * NoteListContinuation and SyncContinuation. A set sign bit in a frame's label marks a resumed call.
 */
public final class SyncService extends SyncServiceBase {
    public final String tag = "SyncService";
    public final SyncPlanner syncPlanner;
    public final NoteRepository settings;
    public final Context context;
    /** Saves the local notes that newer remote notes change. */
    public final NoteSearchIndex noteSaver;

    public SyncService(NoteUpdater repository, NoteListStore store, SyncPlanner syncPlanner, NoteRepository settings, Context context) {
        super(repository, store);
        this.syncPlanner = syncPlanner;
        this.settings = settings;
        this.context = context;
        // Built from this service after the other fields are set; invoke hands it to
        // SaveNotesContinuation to save the notes that newer remote notes changed.
        this.noteSaver = new NoteSearchIndex(this);
    }

    /** The provider side that the settings name, or null when sync is off or not set up. */
    public SyncEndpoint endpointFor(SyncSession session) {
        // With NEXTCLOUD but an empty instance URL, this check fails and the next one fails on the
        // provider, so the method returns null.
        if (session.getProvider() == CloudProvider.NEXTCLOUD && !session.getInstanceUrl().isEmpty()) {
            return new NextcloudEndpoint(session.getInstanceUrl(), session.getUsername(), session.getPassword(), NextcloudApi.Companion.getInstance());
        }
        // The folder endpoint needs a non-empty storage URI string, which is parsed into a Uri
        // here.
        if (session.getProvider() == CloudProvider.FILE_STORAGE && !session.getStorageUri().isEmpty()) {
            return new StorageEndpoint(context, Uri.parse(session.getStorageUri()));
        }
        // performSync turns this null into INVALID_CONFIG before any note is read.
        return null;
    }

    /** One two-way sync; returns the SyncStatus. */
    @Override
    public Object performSync(Continuation continuation) {
        PerformSyncContinuation frame;
        // Subtracting MIN_VALUE clears only the sign bit and keeps the saved label; for example, a
        // label of MIN_VALUE | 3 comes back as 3.
        if (continuation instanceof PerformSyncContinuation && (((PerformSyncContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PerformSyncContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            // A first call, or one passed another function's continuation, gets a new frame that
            // completes into the caller's continuation.
            frame = new PerformSyncContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // On a resume, frame.result holds what the suspended callee produced; each case's
        // throwOnFailure rethrows it if it is a failure.
        Object value = frame.result;
        try {
            // The cases fall through, so a callee that returns without suspending leads straight
            // into the next case, on the same path a resume would take.
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(value);
                    // The label is set before the call so that a resume lands in the case that
                    // consumes this call's result.
                    frame.label = 1;
                    value = settings.session(frame);
                    if (value == suspended) return suspended;
                case 1: {
                    ResultKt.throwOnFailure(value);
                    SyncSession session = (SyncSession) value;
                    SyncEndpoint endpoint = endpointFor(session);
                    if (endpoint == null) return SyncStatus.INVALID_CONFIG;
                    // Session and endpoint go into the frame because later cases may run after a
                    // resume, when Java locals are gone.
                    frame.L$0 = session;
                    frame.L$1 = endpoint;
                    frame.label = 2;
                    value = syncNotes(frame);
                    if (value == suspended) return suspended;
                }
                case 2:
                    ResultKt.throwOnFailure(value);
                    // L$3 keeps the local notes for the planner in case 3.
                    frame.L$3 = (List) value;
                    frame.label = 3;
                    value = frame.L$1.list(frame);
                    if (value == suspended) return suspended;
                case 3:
                    ResultKt.throwOnFailure(value);
                    frame.L$4 = value;
                    frame.label = 4;
                    // The planner receives the local notes, the remote list, the endpoint's
                    // provider and the session's mode, with this frame as its continuation.
                    value = syncPlanner.synchronize(frame.L$3, (List) value, frame.L$1.getProvider(), frame.L$0.getMode(), frame);
                    if (value == suspended) return suspended;
                case 4: {
                    ResultKt.throwOnFailure(value);
                    SyncPlan plan = (SyncPlan) value;
                    frame.L$2 = plan;
                    // The step counts are taken before any step runs and are used only by the
                    // final log line.
                    frame.I$0 = plan.getLocalSteps().size();
                    frame.I$1 = plan.getRemoteSteps().size();
                    frame.label = 5;
                    // Local changes are applied first, remote changes second, and the mappings are
                    // stored last in case 6, after both sides have changed.
                    value = invoke(plan.getLocalSteps(), frame.L$1, frame);
                    if (value == suspended) return suspended;
                }
                case 5:
                    ResultKt.throwOnFailure(value);
                    frame.label = 6;
                    value = syncNotes(frame.L$2.getRemoteSteps(), frame.L$1, frame);
                    if (value == suspended) return suspended;
                case 6: {
                    ResultKt.throwOnFailure(value);
                    NoteCollector collector = (NoteCollector) value;
                    // In-sync mappings come before the collector's saved ones, so when both hold
                    // the same local note id, sync keeps the in-sync one.
                    List mappings = new ArrayList(frame.L$2.getInSyncMappings());
                    mappings.addAll(collector.getSaved());
                    frame.L$5 = mappings;
                    frame.label = 7;
                    // The collector's removed mappings are what sync drops before it saves.
                    value = sync(mappings, collector.getRemoved(), frame.L$1.getProvider(), frame);
                    if (value == suspended) return suspended;
                }
                case 7:
                    ResultKt.throwOnFailure(value);
                    Log.d(tag, "performSync: " + frame.I$0 + " changes here, " + frame.I$1 + " changes sent to " + frame.L$1.getProvider());
                    return SyncStatus.SUCCESS;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            Log.e(tag, "performSync: sync failed", e);
            // Any other exception is logged and mapped to a status by
            // AuthToken.Companion.statusOf.
            return AuthToken.Companion.statusOf(e);
        }
    }

    /** The local notes that take part in sync: all but the local-only ones. */
    public Object syncNotes(Continuation continuation) {
        NoteContinuation frame;
        if (continuation instanceof NoteContinuation && (((NoteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (NoteContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NoteContinuation(this, (ContinuationBase) continuation);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.label = 1;
                // Takes the first emission of all notes, sorted by modified date, newest first.
                value = FlowKt.first(getAll(SortMethod.MODIFIED_DESC), frame);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return value;
            case 1: {
                ResultKt.throwOnFailure(value);
                List<Note> synced = new ArrayList<>();
                for (Note note : (List<Note>) value) {
                    // Notes flagged local-only never reach the planner, so they are neither
                    // uploaded nor matched.
                    if (!note.isLocalOnly()) synced.add(note);
                }
                // The frame keeps an array copy; the caller gets the filtered list itself.
                frame.notes = synced.toArray(new Note[0]);
                return synced;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Applies the plan steps that change local notes: new remote notes are stored here with their
     * mappings, notes whose remote note went are deleted here, and the notes that newer remote
     * notes change get their mappings and are then saved together (SaveNotesContinuation).
     */
    public Object invoke(Object steps, Object endpoint, Continuation continuation) {
        ApplyChangesContinuation frame;
        // This frame stores its state in resultState rather than label, but it uses the same
        // sign-bit rule.
        if (continuation instanceof ApplyChangesContinuation && (((ApplyChangesContinuation) continuation).resultState & Integer.MIN_VALUE) != 0) {
            frame = (ApplyChangesContinuation) continuation;
            frame.resultState -= Integer.MIN_VALUE;
        } else {
            frame = new ApplyChangesContinuation(this, (ContinuationBase) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.result;
        switch (frame.resultState) {
            case 0:
                ResultKt.throwOnFailure(value);
                // Only the first call sets up the iterator, endpoint and updated list; resumes
                // reuse them from the frame.
                frame.iterator = ((List) steps).iterator();
                frame.delegate = (SyncEndpoint) endpoint;
                frame.updated = new ArrayList();
                break;
            case 1:
                // The note is stored; its mapping follows.
                ResultKt.throwOnFailure(value);
                frame.resultState = 2;
                // On a resume after insertNote, value is the new note's id, and frame.remote still
                // holds the remote note that the mapping pairs it with.
                value = getStore().save(frame.remote.toIdMapping((Long) value, frame.delegate.getProvider()), frame);
                if (value == suspended) return suspended;
                break;
            // States 2 and 3 resume after a mapping save or a local delete; the loop then goes on
            // to the next step.
            case 2:
            case 3:
                ResultKt.throwOnFailure(value);
                break;
            case 4:
                // State 4 resumes after the batch save of updated notes, which is the last step.
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.iterator.hasNext()) {
            Object step = frame.iterator.next();
            if (step instanceof SyncDelete) {
                Log.d(tag, "Deleting here: " + ((SyncDelete) step).getLocal().getTitle());
                frame.resultState = 3;
                // The local note and its provider's mapping go through deleteLocally, and state 3
                // means nothing else is left to do for this step.
                value = deleteLocally(((SyncDelete) step).getLocal(), frame.delegate.getProvider(), frame);
                if (value == suspended) return suspended;
                continue;
            }
            if (step instanceof SyncUpdate) {
                Note local = ((SyncUpdate) step).getLocal();
                SyncResult remote = ((SyncUpdate) step).getRemote();
                // The local note takes the remote note's title, content and date, but it is only
                // queued here; its mapping is saved at once.
                frame.updated.add(SyncResultKt.applyTo(remote, local));
                frame.resultState = 2;
                value = getStore().save(remote.toIdMapping(local.getId(), frame.delegate.getProvider()), frame);
                if (value == suspended) return suspended;
                continue;
            }
            // Any step that is neither a delete nor an update is handled as a SyncCreate.
            Note local = ((SyncCreate) step).getLocal();
            SyncResult remote = ((SyncCreate) step).getRemote();
            // The remote note is kept in the frame because, if insertNote suspends, case 1 builds
            // the mapping from it.
            frame.remote = remote;
            frame.resultState = 1;
            value = insertNote(SyncResultKt.applyTo(remote, local), frame);
            if (value == suspended) return suspended;
            frame.resultState = 2;
            // This is the same mapping save as case 1, for an insert that returned without
            // suspending.
            value = getStore().save(remote.toIdMapping((Long) value, frame.delegate.getProvider()), frame);
            if (value == suspended) return suspended;
        }
        // The batch save runs only when at least one update was queued; otherwise the method ends
        // here.
        if (!frame.updated.isEmpty()) {
            Log.d(tag, "Saving " + frame.updated.size() + " notes changed remotely");
            frame.resultState = 4;
            // The queued notes are saved in one call, with the frame as the continuation and state
            // 4 as the resume point.
            value = new SaveNotesContinuation(frame.updated, noteSaver, null).invoke(null, frame);
            if (value == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the plan steps that change remote notes: new and newer local notes go to the provider,
     * remote notes of notes deleted here are deleted. Returns the gathered NoteCollector.
     */
    public Object syncNotes(Object steps, Object endpoint, Continuation continuation) {
        NoteListContinuation frame;
        if (continuation instanceof NoteListContinuation && (((NoteListContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (NoteListContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NoteListContinuation(this, (ContinuationBase) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.iterator = ((List) steps).iterator();
                frame.notesSource = (SyncEndpoint) endpoint;
                // The NoteCollector gathers the mappings of notes sent (saved) and of remote notes
                // deleted (removed) for performSync.
                frame.flow = new NoteCollector();
                break;
            case 1:
                ResultKt.throwOnFailure(value);
                // On a resume, value is the SyncResult that create or update returned, and
                // frame.note is the local note it pairs with.
                frame.flow.getSaved().add(((SyncResult) value).toIdMapping(frame.note.getId(), frame.notesSource.getProvider()));
                break;
            case 2:
                ResultKt.throwOnFailure(value);
                // On a resume after a delete, the removed mapping is built from the deleted remote
                // note kept in frame.state.
                frame.flow.getRemoved().add(frame.state.toIdMapping(frame.note.getId(), frame.notesSource.getProvider()));
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.iterator.hasNext()) {
            Object step = frame.iterator.next();
            if (step instanceof SyncDelete) {
                frame.note = ((SyncDelete) step).getLocal();
                frame.state = ((SyncDelete) step).getRemote();
                frame.label = 2;
                value = frame.notesSource.delete(frame.state, frame);
                if (value == suspended) return suspended;
                // This is the same removed-mapping entry as case 2, for a delete that returned
                // without suspending.
                frame.flow.getRemoved().add(frame.state.toIdMapping(frame.note.getId(), frame.notesSource.getProvider()));
                continue;
            }
            // Create and update share label 1 because both return a SyncResult that case 1 turns
            // into a saved mapping.
            frame.label = 1;
            if (step instanceof SyncCreate) {
                frame.note = ((SyncCreate) step).getLocal();
                value = frame.notesSource.create(frame.note, frame);
            } else {
                frame.note = ((SyncUpdate) step).getLocal();
                frame.state = ((SyncUpdate) step).getRemote();
                value = frame.notesSource.update(frame.note, frame.state, frame);
            }
            if (value == suspended) return suspended;
            // The mapping uses the provider's returned id; a created note goes out with an empty
            // id and comes back with the id the provider gave it.
            frame.flow.getSaved().add(((SyncResult) value).toIdMapping(frame.note.getId(), frame.notesSource.getProvider()));
        }
        return frame.flow;
    }

    /**
     * Stores the sync's id mappings: drops those of remote notes that went, then saves one mapping
     * per local note (the first one given). Returns the saved mappings.
     */
    public Object sync(Object mappings, Object removed, Object provider, Continuation continuation) {
        SyncContinuation frame;
        if (continuation instanceof SyncContinuation && (((SyncContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SyncContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SyncContinuation(this, (ContinuationBase) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                Log.d(tag, "sync: storing the mappings of " + provider);
                frame.sourceList = (List) mappings;
                // seen holds the local note ids whose mapping was already saved in this call.
                frame.seen = new HashSet();
                frame.resultList = new ArrayList();
                // The iterator first walks the removed mappings; it is then switched to the
                // mappings to save.
                frame.iterator = ((List) removed).iterator();
                break;
            case 1:
            case 2:
                ResultKt.throwOnFailure(value);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Label 1: dropping the mappings of removed notes; label 2: saving mappings.
        if (frame.label != 2) {
            while (frame.iterator.hasNext()) {
                frame.current = (IdMapping) frame.iterator.next();
                frame.label = 1;
                // The drop is keyed by local note id and provider, so it removes that note's
                // mapping for this provider whatever its remote id.
                value = getStore().delete(frame.current.getLocalNoteId(), frame.current.getProvider(), frame);
                if (value == suspended) return suspended;
            }
            // After a resume at label 2 this block is skipped, because the iterator already points
            // into sourceList.
            frame.iterator = frame.sourceList.iterator();
        }
        while (frame.iterator.hasNext()) {
            frame.current = (IdMapping) frame.iterator.next();
            // A repeated local id is skipped; for example, with two mappings for local note 7,
            // only the first one is saved and returned.
            if (!frame.seen.add(frame.current.getLocalNoteId())) continue;
            frame.resultList.add(frame.current);
            frame.label = 2;
            value = getStore().save(frame.current, frame);
            if (value == suspended) return suspended;
        }
        // Only the mappings actually saved are returned, in the order they were given.
        return frame.resultList;
    }
}
