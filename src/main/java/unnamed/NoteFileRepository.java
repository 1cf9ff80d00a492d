package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.qosp.notes.data.model.Notebook;

/**
 * The notebooks repository (SearchViewModel's notebookRepository): adds, renames and deletes notebooks
 * through the notebooks DAO. updateNotebooks keeps its state in NotebookUpdateContinuation.
 */
public final class NoteFileRepository {
    public final NotebookDao dao;

    public NoteFileRepository(NotebookDao dao) {
        this.dao = dao;
    }

    /** Adds notebook; returns its new row id. */
    public Object insertNotebook(Notebook notebook, Continuation continuation) {
        return dao.insert(notebook, continuation);
    }

    public Object deleteNotebooks(Notebook[] notebooks, Continuation continuation) {
        return dao.delete(notebooks, continuation);
    }

    /** Writes the notebooks' rows (a rename keeps the id and sets the new name). */
    public Object updateNotebooks(Notebook[] notebooks, Continuation continuation) {
        NotebookUpdateContinuation frame;
        if (continuation instanceof NotebookUpdateContinuation && (((NotebookUpdateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (NotebookUpdateContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NotebookUpdateContinuation(this, continuation);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.notebooks = notebooks;
                frame.label = 1;
                value = dao.update(notebooks, frame);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return value;
            case 1:
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
