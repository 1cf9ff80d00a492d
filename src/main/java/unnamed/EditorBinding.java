/*
 * Inflates fragment_editor once and keeps direct references to its root LinearLayout and six child
 * views found by id, so callers reach them without repeated lookups. The constructor is private,
 * so inflate is the only way to build an instance, and getRoot returns the inflated layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import org.qosp.notes.R;
import org.qosp.notes.ui.utils.views.ExtendedEditText;

/** View binding for fragment_editor: the title, the content, the task list, the attachments and the markdown toolbar. */
public final class EditorBinding implements ViewBinding {
    public final LinearLayout root;
    public final NestedScrollView scrollView;
    public final ExtendedEditText editTextTitle;
    public final ExtendedEditText editText;
    public final RecyclerView recyclerTasks;
    public final RecyclerView recyclerAttachments;
    public final MaterialToolbar toolbar;

    private EditorBinding(LinearLayout root, NestedScrollView scrollView, ExtendedEditText editTextTitle,
                          ExtendedEditText editText, RecyclerView recyclerTasks, RecyclerView recyclerAttachments, MaterialToolbar toolbar) {
        this.root = root;
        this.scrollView = scrollView;
        this.editTextTitle = editTextTitle;
        this.editText = editText;
        this.recyclerTasks = recyclerTasks;
        this.recyclerAttachments = recyclerAttachments;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToParent false, so parent only supplies layout parameters
     * and the caller decides when the root is added; the root is cast to LinearLayout, so the
     * layout's top element must be one.
     */
    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_editor, parent, false);
        // The argument order must match the constructor's: two views are ExtendedEditText and two
        // are RecyclerView, so swapping either pair would still compile but bind the wrong views.
        return new EditorBinding(root, root.findViewById(R.id.scroll_view), root.findViewById(R.id.edit_text_title),
                root.findViewById(R.id.edit_text_content), root.findViewById(R.id.recycler_tasks), root.findViewById(R.id.recycler_attachments),
                root.findViewById(R.id.bottom_toolbar));
    }
}
