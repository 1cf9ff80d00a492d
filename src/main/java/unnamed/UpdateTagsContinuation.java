package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;

import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.Tag;

public final class UpdateTagsContinuation extends ContinuationBase {

    public final NoteSearchIndex repository;
    public ArrayList storedTags;
    public Tag[] newTags;
    public Tag[] tagsBuffer;
    public Collection addedTags;
    public Collection removedTags;
    public boolean hasChanges;
    public int index;
    public int count;
    public int removeIndex;
    public int removeCount;
    public Object result;
    public int label;
    /** The note whose tags are set. */
    public Note note;

    public UpdateTagsContinuation(NoteSearchIndex repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the resumed value, sets the top bit of label and calls updateTags again with this
     * same object, so the fields here carry its progress across suspensions.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateTags(null, false, this);
    }
}
