package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;

import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.Tag;

public final class TagSyncState extends ContinuationBase {

    public final NoteSearchIndex repository;
    public ArrayList tagList;
    public Tag[] tagsArray;
    public Tag[] tagsBuffer;
    public Collection addedTags;
    public Collection removedTags;
    public boolean hasChanges;
    public int index;
    public int count;
    public int pendingIndex;
    public int retryCount;
    public Object result;
    public int flags;
    /** The note whose tags are set. */
    public Note note;

    public TagSyncState(NoteSearchIndex owner, Continuation continuation) {
        super(continuation);
        this.repository = owner;
    }

    /**
     * Stores the resumed value, sets the top bit of flags and calls updateTags again with this
     * same object, so the fields here carry its progress across suspensions.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.updateTags(null, false, this);
    }
}
