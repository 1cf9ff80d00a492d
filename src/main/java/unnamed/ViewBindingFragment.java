package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's dialogs whose content is a view binding: the dialog (an EditDialog) shows the
 * binding's root, and onViewCreated is called with it once the dialog is made.
 */
public abstract class ViewBindingFragment<T extends ViewBinding> extends AppCompatDialogFragment {
    public EditDialog dialog;
    private T binding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater);

    public T binding() {
        return binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = (T) inflateBinding(getLayoutInflater());
        dialog = new EditDialog(requireContext());
        dialog.setView(binding.getRoot());
        // The content is the alert's view, not the fragment's: the fragment has no view of its own.
        onViewCreated(binding.getRoot(), savedInstanceState);
        return dialog;
    }
}
