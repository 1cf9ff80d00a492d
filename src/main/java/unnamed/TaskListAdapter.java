/*
 * A RecyclerView adapter for a note's task rows. It keeps its own copy of the task list and
 * creates each row from one layout with a hand-written binding check. Each row's content and done
 * state are bound through SwipeViewHolder. A positive textSize sets the editor's text size and
 * shrinks the checkbox for sizes under 16. submitTasks replaces the list either with DiffUtil
 * notifications for each item or with a full refresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DiffUtil.DiffResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.noties.markwon.Markwon;
import kotlin.jvm.internal.Intrinsics;

import org.qosp.notes.data.model.NoteTask;
import org.qosp.notes.ui.utils.views.ExtendedEditText;

public final class TaskListAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Markwon markwon;
    public final boolean selectable;
    /**
     * Only ever replaced by submitTasks, never changed in place here. Because the list passed in
     * is copied, the caller's later edits do not reach the adapter.
     */
    public ArrayList tasks;
    public float textSize;
    public TaskClickListener listener;

    public TaskListAdapter(boolean selectable, TaskClickListener listener, Markwon markwon) {
        // A null markwon fails here with a NullPointerException.
        markwon.getClass();
        this.selectable = selectable;
        this.listener = listener;
        this.markwon = markwon;
        // -1 means no size has been chosen. onCreateViewHolder then keeps the checkbox at scale 1.
        this.textSize = -1.0f;
        this.tasks = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
        // Passes the holder only the task's content and its done flag.
        NoteTask task = (NoteTask)this.tasks.get(position);
        task.getClass();
        boolean isDone = task.isDone();
        swipeViewHolder.bind(task.getContent(), isDone);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(2131558486, viewGroup, false);
        // missingId tracks the id currently being looked up, so the error names the first missing view.
        int missingId = 2131362012;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, 2131362012);
        // The required children are looked up one after another. The first one missing skips to
        // the error below, with missingId holding its id.
        if (materialCheckBox != null) {
            missingId = 2131362013;
            AppCompatImageView dragHandle = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362013);
            if (dragHandle != null) {
                missingId = 2131362073;
                AppCompatImageView deleteButton = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362073);
                if (deleteButton != null) {
                    missingId = 2131362082;
                    ExtendedEditText extendedEditText = (ExtendedEditText) ViewBindings.findChildViewById(root, 2131362082);
                    if (extendedEditText != null) {
                        missingId = 2131362545;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362545);
                        if (appCompatTextView != null) {
                            ItemTaskBinding itemTaskBinding = new ItemTaskBinding((ConstraintLayout) root, materialCheckBox, dragHandle, deleteButton, extendedEditText, appCompatTextView);
                            // Applied only when a holder is created, so rows that already exist
                            // keep the size they were created with.
                            extendedEditText.setTextSize(this.textSize);
                            float textSize = this.textSize;
                            // The checkbox scale is textSize divided by 16, capped at 1, so only
                            // smaller text shrinks it. For example, 12 gives 0.75 and 20 gives 1.
                            // A non-positive size also gives 1.
                            float scale = textSize > 0.0f ? Math.min(textSize / 16.0f, 1.0f) : 1.0f;
                            materialCheckBox.setScaleX(scale);
                            materialCheckBox.setScaleY(scale);
                            return new SwipeViewHolder(Objects.requireNonNull(viewGroup.getContext()), itemTaskBinding, this.listener, this.selectable, this.markwon);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // Throws NullPointerException naming the missing view's resource. The null return is
        // reached only if throwJavaNpe returns.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    public final void submitTasks(List list, boolean useDiff) {
        // A null list is ignored, leaving the current tasks and display unchanged.
        if (list != null) {
            if (useDiff) {

                // The diff is computed against the old list before tasks is replaced, and the
                // updates are dispatched afterwards. By the time RecyclerView receives the insert,
                // remove, move and change calls, the adapter already reports the new count.
                List oldList = this.tasks;

                DiffCallback callback = new DiffCallback(oldList, list);

                DiffResult diffResult = DiffUtil.calculateDiff(callback);

                this.tasks = new ArrayList(list);

                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
            } else {
                this.tasks = new ArrayList(list);
                // Without diffing, every visible row rebinds and no item animations run.
                notifyDataSetChanged();
            }
        }
    }
}
