/*
 * Holds the views of one checklist row as final fields, with the ConstraintLayout as its root. The
 * constructor only stores the six views it is given; it neither inflates nor looks them up.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.qosp.notes.ui.utils.views.ExtendedEditText;

/** View binding for item_task: one checklist row (TaskListAdapter inflates it). */
public final class ItemTaskBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCheckBox checkBox;
    /**
     * dragHandle and deleteButton share a type, so swapping their constructor arguments compiles
     * without error.
     */
    public final AppCompatImageView dragHandle;
    public final AppCompatImageView deleteButton;
    public final ExtendedEditText editText;
    public final AppCompatTextView textView;

    public ItemTaskBinding(ConstraintLayout root, MaterialCheckBox checkBox, AppCompatImageView dragHandle,
            AppCompatImageView deleteButton, ExtendedEditText editText, AppCompatTextView textView) {
        this.root = root;
        this.checkBox = checkBox;
        this.dragHandle = dragHandle;
        this.deleteButton = deleteButton;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same layout that was passed in as root.
        return root;
    }
}
