/*
 * Feeds DiffUtil with two raw lists of NoteTask. Items match by id, and matched items count as
 * unchanged only when equals holds, so an edited task that keeps its id is reported as a change.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import org.qosp.notes.data.model.NoteTask;

/** Compares two task lists for TaskListAdapter: the same task is the same id. */
public final class DiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public DiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Casts each element to NoteTask, so a list holding anything else throws
        // ClassCastException.
        return ((NoteTask) oldList.get(oldPosition)).getId() == ((NoteTask) newList.get(newPosition)).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }
}
